package com.dorvotec.widgets.temp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * To present paged reading item ...
 *
 */
public class Paginator {

    private List<Reading> items;

    // item's totalCount
    private int itemCount;
    // item's count per page
    private int pageSize = 9;
    // total pageCount
    private int totalPages;

    /**
     * Construct a Paginator Object ...
     *
     * @param pageSize total readings count per page
     * @param items  reading list
     */
    public Paginator(int pageSize, List<Reading> items) {
        this.pageSize = pageSize;
        this.items = items;
        this.computePages();
    }

    /**
     * Page count rounds up: 20 items at 9 per page give 2 full pages plus 1 partial, so 3. A null
     * list leaves itemCount and totalPages at 0. pageSize must be positive; 0 throws
     * ArithmeticException here.
     */
    private void computePages() {
        if (items != null) {
            itemCount = items.size();
            int pageCount_plus_one = 0;
            if (itemCount % pageSize > 0) {
                pageCount_plus_one = 1;
            }
            else {
                pageCount_plus_one = 0;
            }
            totalPages = itemCount / pageSize + pageCount_plus_one;
        }
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Get readings for given page ...
     */
    public List<Reading> getPage(int page) {

        List<Reading> pageList = new ArrayList<Reading>();

        // Pages are 1-based and page must be 1 or more: page 2 at size 9 covers indices 9 to 17.
        // Pages past the end yield an empty list.
        int startIndex = (page - 1) * this.pageSize;
        int endIndex = startIndex + pageSize;
        for (int i = startIndex; i < itemCount && i < endIndex; i++) {
            pageList.add(items.get(i));
        }

        return pageList;
    }

}

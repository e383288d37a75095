/*
 * Orders ItemInfo entries by ascending position by subtracting the two positions.
 */
package com.dorvotec.widgets.viewpager;

import java.util.Comparator;

class ItemIndexComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}

/*
 * Orders child views with adapter pages first, sorted by ascending position, and decor views last.
 */
package com.dorvotec.widgets.viewpager;

import android.view.View;

import java.util.Comparator;

class ViewLayoutComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        final PagerLayoutParams llp = (PagerLayoutParams) lhs.getLayoutParams();
        final PagerLayoutParams rlp = (PagerLayoutParams) rhs.getLayoutParams();
        // Both views must carry PagerLayoutParams or the casts throw; a page compared with a decor
        // view returns -1.
        if (llp.isDecor != rlp.isDecor)
            return llp.isDecor ? 1 : -1;
        return llp.position - rlp.position;
    }
}

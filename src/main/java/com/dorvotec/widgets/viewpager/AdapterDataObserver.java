/*
 * Routes both change and invalidation notifications from an adapter's data set to the same
 * dataSetChanged call on the pager given at construction.
 */
package com.dorvotec.widgets.viewpager;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    /**
     * Pager that receives every notification; it is fixed once built.
     */
    final ViewPagerCompat pager;

    AdapterDataObserver(ViewPagerCompat pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        this.pager.dataSetChanged();
    }
}

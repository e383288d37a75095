/*
 * Callback interface taking the previous and the new PagerAdapter when an adapter is replaced.
 */
package com.dorvotec.widgets.viewpager;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}

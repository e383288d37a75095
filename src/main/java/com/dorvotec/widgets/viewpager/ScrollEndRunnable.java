/*
 * Deferred task that settles the pager: it sets the scroll state to idle, then calls populate.
 */
package com.dorvotec.widgets.viewpager;

class ScrollEndRunnable implements Runnable {
    final ViewPagerCompat pager;

    ScrollEndRunnable(ViewPagerCompat pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(ViewPagerCompat.SCROLL_STATE_IDLE);
        pager.populate();
    }
}

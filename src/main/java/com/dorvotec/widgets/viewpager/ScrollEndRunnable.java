package com.dorvotec.widgets.viewpager;

/**
 * Sets the state to idle first, then repopulates the pager.
 */
class ScrollEndRunnable implements Runnable {
    final ViewPagerCompat pager;

    ScrollEndRunnable(ViewPagerCompat pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // 0: idle
        pager.setScrollState(0);
        pager.populate();
    }
}

/*
 * Runnable that ViewPagerCompat posts each animation frame to advance a settle.
 */
package com.dorvotec.widgets.viewpager;

/**
 * Moves the settling pages on by one animation frame.
 */
class SettleRunnable implements Runnable {
    final ViewPagerCompat pager;

    SettleRunnable(ViewPagerCompat pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // settle posts this again while the scroll is still running.
        pager.settle();
    }
}

/*
 * Describes the pager to accessibility services using the pager's adapter and currentItem fields
 * directly. It reports the pager as scrollable only when there are at least two pages, adds item
 * count and current index to scroll events, offers forward and backward actions only in directions
 * where canScrollHorizontally allows movement, and performs those actions by moving currentItem by
 * exactly one page.
 */
package com.dorvotec.widgets.viewpager;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final ViewPagerCompat pager;

    PagerAccessibilityDelegate(ViewPagerCompat pager) {
        this.pager = pager;
    }

    private boolean hasMultipleItems() {
        // A null adapter, or a count of zero or one, counts as not scrollable.
        return pager.adapter != null && pager.adapter.getCount() > 1;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host,
            AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ViewPagerCompat.class.getName());
        final AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(hasMultipleItems());
        // Only scroll events get counts, and both from and to index are the current item, so a
        // scroll is reported as resting on a single page.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                && pager.adapter != null) {
            record.setItemCount(pager.adapter.getCount());
            record.setFromIndex(pager.currentItem);
            record.setToIndex(pager.currentItem);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPagerCompat.class.getName());
        info.setScrollable(hasMultipleItems());
        // Direction 1 checks for room toward later pages and -1 toward earlier ones; each action
        // is offered only if that side can still scroll.
        if (pager.canScrollHorizontally(1)) {
        	info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pager.canScrollHorizontally(-1)) {
        	info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Actions the base delegate already handles take priority over the paging ones.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            // For example, on page 2 of 5 a forward action moves to page 3; if the pager cannot
            // scroll forward, control falls to break and the method returns false.
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
            	if (pager.canScrollHorizontally(1)) {
                    pager.setCurrentItem(pager.currentItem + 1);
                    return true;
                }
            }
            break;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
            	if (pager.canScrollHorizontally(-1)) {
                    pager.setCurrentItem(pager.currentItem - 1);
                    return true;
                }
            }
            break;
            default:
        }
        return false;
    }
}

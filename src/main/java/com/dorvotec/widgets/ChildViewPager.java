/*
 * Wraps the standard pager so that a press released less than 10 pixels, horizontally, from where
 * it began is reported to the registered OnSingleTapListener as a single tap; every event still
 * goes on to normal paging.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	/**
	 * Press position is saved only on ACTION_DOWN, while upPoint is overwritten by every event,
	 * not only by releases.
	 */
	PointF downPoint = new PointF();
	PointF upPoint = new PointF();
	OnSingleTapListener listener;
	
	public ChildViewPager(Context context) {
		super(context);
	}
	
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void notifySingleTap() {
		if(listener != null) {
			listener.onSingleTap();
		}
	}
	
	@Override  
    public boolean onTouchEvent(MotionEvent event) {
		upPoint.x = event.getX();
		upPoint.y = event.getY();
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
        	downPoint.x = event.getX();
        	downPoint.y = event.getY();
        }
        event.getAction();  
        // A release close to the press position counts as a single tap
        if ((event.getAction() == MotionEvent.ACTION_UP)
        		&& (int) downPoint.x - (int) upPoint.x > -10 
        		&& (int) downPoint.x - (int) upPoint.x < 10) {
			// Only x is compared, after truncation to int: a press at x=95 and release at x=100
			// gives -5 and fires, whatever the vertical distance.
			notifySingleTap();
		}
        // The pager always gets the event afterwards, so a detected tap never blocks swiping.
        return super.onTouchEvent(event);  
    }  
	
	public void setOnSingleTouchListener(OnSingleTapListener l) {
		listener = l;
	}
}

/*
 * Scroller that runs every scroll over its own duration in milliseconds, 250 unless setDuration
 * changes it, whatever duration a caller asks for.
 */
package com.dorvotec.widgets.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	private int duration = 250;
	
	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int d){
		duration = d;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The caller's duration argument is discarded, so even explicit requests use
		// this.duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}

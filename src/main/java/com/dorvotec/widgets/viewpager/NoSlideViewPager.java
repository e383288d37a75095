/*
 * Pager that refuses all touch input while swipeEnabled is false, and nothing here sets it true,
 * so pages change only through calls such as setCurrentItem or setCurrentItemSmooth.
 * setSwitchDuration swaps in a DurationScroller by reflection so that programmatic page switches
 * animate for a chosen time with an accelerating curve. The remaining overrides only delegate to
 * the superclass.
 */
package com.dorvotec.widgets.viewpager;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class NoSlideViewPager extends ViewPagerCompat {
	
	
	//-- start slider params
    private boolean swipeEnabled = false;
    //-- end slider params

	public NoSlideViewPager(Context context) {
		super(context);
	}

	public NoSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setCurrentItemSmooth(int item, boolean smoothScroll) {
		super.setCurrentItemSmooth(item, smoothScroll);
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super means the pager never intercepts touches, so child
        // views keep receiving them.
        if (this.swipeEnabled) {
        	return super.onInterceptTouchEvent(event);
        }
        return false;
    }
     
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (this.swipeEnabled) {
    		return super.onTouchEvent(event);
    	}
         
        // Reporting the event as unhandled keeps the pager from starting a drag.
        return false;
    }
    
    @Override
    public void scrollTo(int x, int y) {
    	super.scrollTo(x, y);
    }
     
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
    
    
    
    //-- start slider methods
    
    public void setSwitchDuration(int millis){
    	// Below Honeycomb the call does nothing and the default scrolling remains.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // replace the pager's scroller so page switches use the given duration
                Field scrollerField = ViewPagerCompat.class.getDeclaredField("m");
                scrollerField.setAccessible(true);
                Interpolator interpolator = new AccelerateInterpolator();
                DurationScroller scroller = new DurationScroller(getContext(),interpolator);
                scrollerField.set(this, scroller);
                // Setting the duration after assignment still takes effect because the field now
                // holds this same scroller object.
                scroller.setDuration(millis);
            } catch (Exception e) {
                // Reflection failures, such as a missing field, are only printed; the pager keeps
                // working with whatever the field held before.
                e.printStackTrace();
            }

        }
    }
    
}

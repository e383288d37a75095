package com.dorvotec.widgets.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {

    /**
     * true if this view is a decoration on the pager itself and not
     * a view supplied by the adapter.
     */
    public boolean isDecor;
    
    /**
     * Gravity setting for use on decor views only:
     * Where to position the view page within the overall ViewPagerCompat
     * container; constants are defined in {@link android.view.Gravity}.
     */
    public int gravity;
    
    /**
     * Width as a 0-1 multiplier of the measured pager width
     */
    float widthFactor = 0.f;

    /**
     * true if this view was added during layout and needs to be measured
     * before being positioned.
     */
    boolean needsMeasure;

    /**
     * Adapter position this view is for if !isDecor
     */
    int position;
    
    /**
     * Current child index within the ViewPagerCompat that this view occupies
     */
    int childIndex;
    
    /**
     * Fills the pager both ways. gravity stays 0, Gravity.NO_GRAVITY, when built this way.
     */
    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads only the first attribute of LAYOUT_ATTRS as gravity, with TOP as the default. The
        // TypedArray must be recycled after reading.
        final TypedArray a = context.obtainStyledAttributes(attrs, ViewPagerCompat.LAYOUT_ATTRS);
        gravity = a.getInteger(0, Gravity.TOP);
        a.recycle();
    }
}

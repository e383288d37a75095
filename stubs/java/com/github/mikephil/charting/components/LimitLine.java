// Stand-in for the MPAndroidChart library: a limit line at one value, with an optional label.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class LimitLine {

    /** the side of its line a limit line's label sits on */
    public enum LimitLabelPosition { POS_LEFT, POS_RIGHT }

    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** the value the line marks */
    public float getLimit() {
        return limit;
    }

    /** line width */
    public float getLineWidth() {
        // Width, colours, dashes, text style and size and label position are fixed here;
        // MPAndroidChart's LimitLine has a setter for each.
        return 2f;
    }

    /** line colour */
    public int getLineColor() {
        return Color.RED;
    }

    /** dashes of the line, none when null */
    public DashPathEffect getDashPathEffect() {
        return null;
    }

    /** label colour */
    public int getTextColor() {
        return Color.BLACK;
    }

    /** label paint style */
    public Paint.Style getTextStyle() {
        return Paint.Style.FILL;
    }

    public LimitLabelPosition getLabelPosition() {
        return LimitLabelPosition.POS_RIGHT;
    }

    public String getLabel() {
        return label;
    }

    /** label text size */
    public float getTextSize() {
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(12f);
    }
}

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
    public float a() {
        return limit;
    }

    /** line width */
    public float b() {
        return 2f;
    }

    /** line colour */
    public int c() {
        return Color.RED;
    }

    /** dashes of the line, none when null */
    public DashPathEffect d() {
        return null;
    }

    /** label colour */
    public int e() {
        return Color.BLACK;
    }

    /** label paint style */
    public Paint.Style f() {
        return Paint.Style.FILL;
    }

    public LimitLabelPosition g() {
        return LimitLabelPosition.POS_RIGHT;
    }

    public String h() {
        return label;
    }

    /** label text size */
    public float i() {
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(12f);
    }
}

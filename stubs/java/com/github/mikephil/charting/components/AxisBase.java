// Stand-in for the MPAndroidChart library: what the x and y axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean enabled = true;
    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();

    /** draws a grid line at each label */
    public void a(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean a() {
        return drawGridLines;
    }

    /** draws the axis line */
    public void b(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean b() {
        return drawAxisLine;
    }

    /** shows or hides the whole axis */
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean p() {
        return enabled;
    }

    /** grid line colour */
    public int c() {
        return Color.LTGRAY;
    }

    /** axis line width */
    public float d() {
        return 1f;
    }

    /** grid line width */
    public float e() {
        return 1f;
    }

    /** axis line colour */
    public int f() {
        return Color.GRAY;
    }

    /** whether labels are drawn */
    public boolean g() {
        return true;
    }

    public List<LimitLine> h() {
        return limitLines;
    }

    /** gap between the labels and the axis */
    public float l() {
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(5f);
    }

    public Typeface m() {
        return Typeface.DEFAULT;
    }

    /** label text size */
    public float n() {
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f);
    }

    /** label text colour */
    public int o() {
        return Color.DKGRAY;
    }
}

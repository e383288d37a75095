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
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** draws the axis line */
    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** shows or hides the whole axis */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** grid line colour */
    public int getGridColor() {
        // Colours, widths, sizes, offset and typeface are fixed here, while MPAndroidChart's axes
        // have a setter for each.
        return Color.LTGRAY;
    }

    /** axis line width */
    public float getAxisLineWidth() {
        return 1f;
    }

    /** grid line width */
    public float getGridLineWidth() {
        return 1f;
    }

    /** axis line colour */
    public int getAxisLineColor() {
        return Color.GRAY;
    }

    /** whether labels are drawn */
    public boolean isDrawLabelsEnabled() {
        // Always true here; MPAndroidChart lets labels be turned off.
        return true;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** gap between the labels and the axis */
    public float getYOffset() {
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(5f);
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    /** label text size */
    public float getTextSize() {
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f);
    }

    /** label text colour */
    public int getTextColor() {
        return Color.DKGRAY;
    }
}

// Stand-in for the MPAndroidChart library: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {

    private final List<Entry> yVals;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int color = Color.BLUE;
    private boolean drawValues = true;

    /** label names the line in a legend, which this chart does not draw */
    public LineDataSet(List<Entry> yVals, String label) {
        // The label is dropped here, unlike MPAndroidChart, whose data set keeps it and returns it
        // from getLabel.
        this.yVals = yVals;
    }

    /** line width in dp */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** radius of the points in dp */
    public void setCircleSize(float size) {
        circleSize = size;
    }

    /** colour of the line and its points */
    public void setColor(int color) {
        this.color = color;
    }

    /** draws each value's text above its point */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public int getColor() {
        return color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}

// Stand-in for the MPAndroidChart library: a y axis, left or right.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.DefaultValueFormatter;

public class YAxis extends AxisBase {

    /** the side a y axis belongs to */
    public enum AxisDependency { LEFT, RIGHT }

    /** whether y labels sit outside or inside the chart */
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    /** the label values and their count, worked out by the axis renderer */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    private final AxisDependency dependency;
    private int labelCount = 6;
    private boolean startAtZero = true;
    private DefaultValueFormatter formatter = new DefaultValueFormatter(1);

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    /** number of labels */
    public void setLabelCount(int count) {
        // Taken as given here; MPAndroidChart keeps the count within 2 to 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** makes the axis range reach down to zero */
    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setValueFormatter(DefaultValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** text of the label at index */
    public String getFormattedLabel(int index) {
        return formatter.getFormattedValue(mEntries[index]);
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        // Fixed here, as are inversion and the top label; MPAndroidChart's YAxis lets each be set.
        return YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** whether the topmost label is drawn */
    public boolean isDrawTopYLabelEntryEnabled() {
        return true;
    }

    /** whether the axis runs from top to bottom */
    public boolean isInverted() {
        return false;
    }
}

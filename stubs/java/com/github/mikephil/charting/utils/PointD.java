// Stand-in for the MPAndroidChart library: a point in chart values.
package com.github.mikephil.charting.utils;

public class PointD {

    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

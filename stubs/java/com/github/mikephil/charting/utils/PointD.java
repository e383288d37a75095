// Stand-in for the MPAndroidChart library: a point in chart values.
package com.github.mikephil.charting.utils;

public class PointD {

    public final double a;
    public final double b;

    public PointD(double a, double b) {
        this.a = a;
        this.b = b;
    }
}

// Stand-in for the MPAndroidChart library: a point in chart values.
package com.github.mikephil.charting.h;

public class d {

    public final double a;
    public final double b;

    public d(double a, double b) {
        this.a = a;
        this.b = b;
    }
}

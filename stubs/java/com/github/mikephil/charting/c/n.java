// Stand-in for the MPAndroidChart library: whether y labels sit outside or inside the chart.
package com.github.mikephil.charting.c;

public enum n { OUTSIDE_CHART, INSIDE_CHART }

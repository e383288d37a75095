// Stand-in for the MPAndroidChart library: the side a y axis belongs to.
package com.github.mikephil.charting.c;

public enum m { LEFT, RIGHT }

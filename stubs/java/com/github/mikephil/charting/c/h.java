// Stand-in for the MPAndroidChart library: the side of its line a limit line's label sits on.
package com.github.mikephil.charting.c;

public enum h { POS_LEFT, POS_RIGHT }

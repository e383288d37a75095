// Stand-in for the MPAndroidChart library: one value of a chart at an x index, with a payload.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;
    private final Object data;

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    /** the x index */
    public int getXIndex() {
        return xIndex;
    }

    /** the value */
    public float getVal() {
        return val;
    }

    /** the payload given with the value */
    public Object getData() {
        return data;
    }
}

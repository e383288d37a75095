// Stand-in for the MPAndroidChart library: turns chart values into pixels and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {

    private final ViewPortHandler viewPort;
    private final Matrix valueToPx = new Matrix();

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    /** fits x from xMin over xRange and y from yMin over yRange into the content rect, y upwards */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        valueToPx.setTranslate(-xMin, -yMin);
        valueToPx.postScale(viewPort.contentWidth() / xRange, -viewPort.contentHeight() / yRange);
    }

    // values to pixels: fit, then the viewport's zoom and drag, then the content rect's bottom left
    private Matrix matrix() {
        Matrix m = new Matrix(valueToPx);
        m.postConcat(viewPort.getMatrixTouch());
        m.postTranslate(viewPort.contentLeft(), viewPort.contentBottom());
        return m;
    }

    /** turns x,y value pairs into pixels in place */
    public void pointValuesToPixel(float[] pts) {
        matrix().mapPoints(pts);
    }

    /** the values at pixel (x, y) */
    public PointD getValuesByTouchPoint(float x, float y) {
        Matrix inverse = new Matrix();
        matrix().invert(inverse);
        float[] pts = { x, y };
        inverse.mapPoints(pts);
        return new PointD(pts[0], pts[1]);
    }
}

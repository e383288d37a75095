package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * Class that contains information about the charts current viewport settings,
 * including offsets, scale & translation levels, ...
 */
public class ViewPortHandler {

    /** matrix holding the current scale and translation */
    protected final Matrix a = new Matrix();

    /** this rectangle defines the area in which graph values can be drawn */
    protected RectF b = new RectF();

    /** chart width */
    protected float c = 0f;
    /** chart height */
    protected float d = 0f;

    /** minimum scale value on the y-axis */
    private float e = 1f;

    /** minimum scale value on the x-axis */
    private float f = 1f;

    /** contains the current scale factor of the x-axis */
    private float g = 1f;

    /** contains the current scale factor of the y-axis */
    private float h_2 = 1f;

    /** extra horizontal (i) and vertical (j) translation allowed beyond the content bounds */
    private float i = 0f, j = 0f;

    /**
     * Same value as f(); both return the left edge of the content rect.
     */
    public float a() {
        return b.left;
    }

    /**
     * Refreshes the view port with the matrix containing the new values.
     */
    public Matrix a(Matrix newMatrix, View chart, boolean invalidate) {

        // copy the given matrix
        a.set(newMatrix);

        // make sure scale and translation are within their bounds
        this.a(a, b);

        if (invalidate)
            chart.invalidate();

        // Copies the clamped values back into the caller's matrix, so the returned object is
        // newMatrix itself and never the internal matrix a.
        newMatrix.set(a);

        return newMatrix;
    }

    /**
     * sets the minimum scale factor for the x-axis
     * 
     * @param xScale
     */
    public void a(float xScale) {

        // Minimums below 1 are raised to 1, so the x scale factor g never falls below 1.
        if (xScale < 1f)
            xScale = 1f;

        // Re-clamping right after this lifts the current x scale g up to a raised minimum at once.
        f = xScale;
        
        // apply the new values
        this.a(a, b);
    }

    /**
     * Sets the size of the chart
     * @param width
     * @param height
     */
    public void a(float width, float height) {
        // Offsets are read before c and d change, because b() and d() measure from the old size.
        // The same offsets are then kept while the rect is rebuilt for the new size.
        float l = a();
        float t = c();
        float r = b();
        // This local b shadows the rect field for the rest of the method.
        float b = d();
        d = height;
        c = width;

        a(l, t, r, b);
    }
    
    public void a(float left, float top, float right, float bottom)
    {
        // right and bottom are distances from the chart edges, not coordinates. E.g. width 400,
        // height 300 and offsets 10, 20, 30, 40 give the rect (10, 20, 370, 260).
        b.set(left,top,c-right,d-bottom);
    }

    /**
     * Makes sure that the given matrix does not allow the view to move out of
     * the specified content rect or scale beyond their limits. Writes the
     * constrained values back into the matrix.
     */
    public void a(Matrix m, RectF contentRect) {

        float[] vals = new float[9];
        m.getValues(vals);

        final float curTransX = vals[Matrix.MTRANS_X];
        final float curScaleX = vals[Matrix.MSCALE_X];

        final float curTransY = vals[Matrix.MTRANS_Y];
        final float curScaleY = vals[Matrix.MSCALE_Y];

        // scale-x never drops below its minimum
        g = Math.max(f, curScaleX);

        // scale-y never drops below its minimum
        h_2 = Math.max(e, curScaleY);

        float width =0, height = 0;
        // With a null rect, width and height stay 0, so translation is held to [-i, i]
        // horizontally and [-j, j] vertically.
        if (contentRect != null) {
            width = contentRect.width();
            height = contentRect.height();
        }
        // X translation is kept in [maxTransX - i, i]. E.g. width 300 at scale 2 gives maxTransX
        // -300, so with i = 0 the content may shift left by up to 300 and not right at all.
        final float maxTransX = -width * (g - 1f);
        final float newTransX = Math.min(Math.max(curTransX, maxTransX - i), i);

        // The y bound has the opposite sign: translation is kept in [-j, maxTransY + j]. E.g.
        // height 200 at scale 1.5 gives maxTransY 100.
        final float maxTransY = height * (h_2 - 1f);
        final float newTransY = Math.max(Math.min(curTransY, maxTransY + j), -j);

        vals[Matrix.MTRANS_X] = newTransX;
        vals[Matrix.MSCALE_X] = g;
        vals[Matrix.MTRANS_Y] = newTransY;
        vals[Matrix.MSCALE_Y] = h_2;
        m.setValues(vals);
    }


    /**
     * Returns the distance between the right chart border and the content rect.
     */
    public float b() {
        return c - b.right;
    }

    /**
     * Returns a matrix that allows to zoom in on a specified x- and y-position.
     *
     * @param scaleX e.g. 1.4f
     * @param scaleY e.g. 1.4f
     * @param xValue
     * @param yValue
     */
    public Matrix b(float scaleX, float scaleY, float xValue, float yValue) {

        Matrix save = new Matrix();
        save.set(a);
        // Works on a copy, so the handler's matrix is unchanged. The result is not clamped until
        // it is passed to a(Matrix, View, boolean).
        save.postScale(scaleX, scaleY, xValue, yValue);
        return save;
    }

    /**
     * Returns true if the view is (this value *must* be inside the view-bounds)
     * within the view-bounds in horizontal direction, false if not.
     * 
     * @param x
     */
    public boolean b(float x) {
        return d(x) && e(x);
    }

    /**
     * Returns true if the view is (this value *must* be inside the view-bounds)
     * within the view-bounds, false if not.
     * 
     * @param x
     * @param y
     */
    public boolean b(float x, float y) {
        return b(x) && c(y);
    }

    /**
     * Returns the top content border of the view.
     */
    public float c() {
        return b.top;
    }

    /**
     * Returns true if the view is (this value *must* be inside the view-bounds)
     * within the view-bounds in vertical direction, false if not.
     * 
     * @param y
     */
    public boolean c(float y) {
        return f(y) && g(y);
    }

    public float d() {
        return d - b.bottom;
    }
    
    /**
     * Returns true if offset-left is smaller or equal to the given x-value.
     * 
     * @param x
     */
    public boolean d(float x) {
        return (b.left <= x);
    }

    /**
     * Returns the top border of the content rect.
     */
    public float e() {
        return b.top;
    }

    /**
     * Returns true if offset-right is bigger or equal to the given x-value.
     * 
     * @param x
     */
    public boolean e(float x) {

        // Truncates to two decimals before comparing. E.g. 370.0049 becomes 370.0, so a point a
        // hair past the right edge still counts as inside.
        x = (int) (x * 100f) / 100f;

        return (b.right >= x);
    }

    /**
     * Returns the left border of the content rect.
     */
    public float f() {
        return b.left;
    }

    /**
     * Returns true if offset-top is smaller or equal to the given y-value.
     *
     * @param y
     */
    public boolean f(float y) {
        return (b.top <= y);
    }

    /**
     * Returns the right border of the content rect.
     */
    public float g() {
        return b.right;
    }

    /**
     * Returns true if offset-bottom is bigger or equal to the given y-value.
     *
     * @param y
     */
    public boolean g(float y) {

        // Same two-decimal truncation as e(float), here against the bottom edge.
        y = (int) (y * 100f) / 100f;

        return (b.bottom >= y);
    }

    /** Returns the bottom border of the content rect.
     */
    public float h() {
        return b.bottom;
    }

    public void h(float offsetLeft) {
        // i widens both ends of the horizontal translation clamp in a(Matrix, RectF), and a
        // positive value makes u() false.
        i = com.github.mikephil.charting.utils.Utils.a(offsetLeft);
    }

    public float i() {
        return b.width();
    }

    public void i(float offsetTop) {
        // j widens both ends of the vertical translation clamp in a(Matrix, RectF), and a positive
        // value makes u() false.
        j = com.github.mikephil.charting.utils.Utils.a(offsetTop);
    }

    public float j() {
        return b.height();
    }

    /**
     * Returns the rectangle that defines the borders of the chart-value surface
     * (into which the actual values are drawn).
     */
    public RectF k() {
        // Returns the live rect, not a copy. Changing it changes the drawing area and the
        // translation limits.
        return b;
    }

    /**
     * Returns a point to which the content rect is centered.
     */
    public PointF l() {
        // A new PointF is made on each call, so changing it does not move the rect.
        return new PointF(b.centerX(), b.centerY());
    }

    public float m() {
        return d;
    }

    public float n() {
        return c;
    }

    public Matrix o() {
        return a;
    }

    public float p() {
        return this.g;
    }

    public float q() {
        return this.h_2;
    }

    public boolean r() {
        return t() && s();
    }

    public boolean s() {
        // True only when the y scale sits at its minimum and that minimum is at most 1. a(Matrix,
        // RectF) keeps h_2 at or above e.
        return (h_2 > e || e > 1f) ? false : true;
    }

    public boolean t() {
        // Same test for the x-axis. Because a(float) keeps f at least 1, this is true only when f
        // is 1 and g has not risen above it.
        return (g > f || f > 1f) ? false : true;
    }

    public boolean u() {
        // True only when neither extra translation allowance is positive.
        return (this.i > 0f || this.j > 0f) ? false : true;
    }
}

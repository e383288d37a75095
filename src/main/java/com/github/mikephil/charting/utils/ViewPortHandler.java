/*
 * Holds a chart's viewport state: its size, the content rect inset from it, the touch matrix, and
 * the scale and drag limits. refresh copies a caller's matrix into mMatrixTouch, clamps it through
 * limitTransAndScale and writes the result back. The clamp also records mScaleX and mScaleY, which
 * the zoom-state checks read. zoom builds an unclamped copy meant to go through refresh.
 * setChartDimens resizes while keeping the four offsets, and the content rect then bounds both
 * drawing (through the content getters and the isInBounds tests) and translation.
 */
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
    protected final Matrix mMatrixTouch = new Matrix();

    /** this rectangle defines the area in which graph values can be drawn */
    protected RectF mContentRect = new RectF();

    /** chart width */
    protected float mChartWidth = 0f;
    /** chart height */
    protected float mChartHeight = 0f;

    /** minimum scale value on the y-axis */
    private float mMinScaleY = 1f;

    /** minimum scale value on the x-axis */
    private float mMinScaleX = 1f;

    /** contains the current scale factor of the x-axis */
    private float mScaleX = 1f;

    /** contains the current scale factor of the y-axis */
    private float mScaleY = 1f;

    /**
     * extra horizontal (mTransOffsetX) and vertical (mTransOffsetY) translation allowed beyond the
     * content bounds
     */
    private float mTransOffsetX = 0f, mTransOffsetY = 0f;

    /**
     * Same value as contentLeft(); both return the left edge of the content rect.
     */
    public float offsetLeft() {
        return mContentRect.left;
    }

    /**
     * Refreshes the view port with the matrix containing the new values.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {

        // copy the given matrix
        mMatrixTouch.set(newMatrix);

        // make sure scale and translation are within their bounds
        this.limitTransAndScale(mMatrixTouch, mContentRect);

        // chart is used only when invalidate is true, and the redraw is requested before newMatrix
        // gets the clamped values back.
        if (invalidate)
            chart.invalidate();

        // Copies the clamped values back into the caller's matrix, so the returned object is
        // newMatrix itself and never the internal matrix mMatrixTouch.
        newMatrix.set(mMatrixTouch);

        return newMatrix;
    }

    /**
     * sets the minimum scale factor for the x-axis
     * 
     * @param xScale
     */
    public void setMinimumScaleX(float xScale) {

        // Minimums below 1 are raised to 1, so the x scale factor mScaleX never falls below 1.
        if (xScale < 1f)
            xScale = 1f;

        // Re-clamping right after this lifts the current x scale mScaleX up to a raised minimum at
        // once.
        mMinScaleX = xScale;
        
        // apply the new values
        this.limitTransAndScale(mMatrixTouch, mContentRect);
    }

    /**
     * Sets the size of the chart
     * @param width
     * @param height
     */
    public void setChartDimens(float width, float height) {
        // Offsets are read before mChartWidth and mChartHeight change, because offsetRight() and
        // offsetBottom() measure from the old size. The same offsets are then kept while the rect
        // is rebuilt for the new size.
        float l = offsetLeft();
        float t = offsetTop();
        float r = offsetRight();
        // b is the bottom offset.
        float b = offsetBottom();
        mChartHeight = height;
        mChartWidth = width;

        // The old offsets are reapplied against the new size. E.g. offsets 10, 20, 30, 40 on a
        // resize to 500 by 400 give the rect (10, 20, 470, 360).
        restrainViewPort(l, t, r, b);
    }
    
    /**
     * mChartWidth and mChartHeight must already hold the size the rect is built for;
     * setChartDimens assigns them before calling this.
     */
    public void restrainViewPort(float left, float top, float right, float bottom)
    {
        // right and bottom are distances from the chart edges, not coordinates. E.g. width 400,
        // height 300 and offsets 10, 20, 30, 40 give the rect (10, 20, 370, 260).
        mContentRect.set(left,top,mChartWidth-right,mChartHeight-bottom);
    }

    /**
     * Makes sure that the given matrix does not allow the view to move out of
     * the specified content rect or scale beyond their limits. Writes the
     * constrained values back into the matrix.
     */
    public void limitTransAndScale(Matrix m, RectF contentRect) {

        float[] vals = new float[9];
        // All nine values are read and written back, so skew and perspective entries pass through
        // unchanged; only the two scale and two translation entries are clamped.
        m.getValues(vals);

        final float curTransX = vals[Matrix.MTRANS_X];
        final float curScaleX = vals[Matrix.MSCALE_X];

        final float curTransY = vals[Matrix.MTRANS_Y];
        final float curScaleY = vals[Matrix.MSCALE_Y];

        // scale-x never drops below its minimum
        mScaleX = Math.max(mMinScaleX, curScaleX);

        // scale-y never drops below its minimum
        mScaleY = Math.max(mMinScaleY, curScaleY);

        float width =0, height = 0;
        // With a null rect, width and height stay 0, so translation is held to
        // [-mTransOffsetX, mTransOffsetX] horizontally and [-mTransOffsetY, mTransOffsetY]
        // vertically.
        if (contentRect != null) {
            width = contentRect.width();
            height = contentRect.height();
        }
        // X translation is kept in [maxTransX - mTransOffsetX, mTransOffsetX]. E.g. width 300 at
        // scale 2 gives maxTransX -300, so with mTransOffsetX = 0 the content may shift left by up
        // to 300 and not right at all.
        final float maxTransX = -width * (mScaleX - 1f);
        // E.g. with maxTransX -300 and mTransOffsetX 0, curTransX -400 becomes -300 and curTransX
        // 50 becomes 0. At scale 1, maxTransX is 0 and the range shrinks to [-mTransOffsetX,
        // mTransOffsetX].
        final float newTransX = Math.min(Math.max(curTransX, maxTransX - mTransOffsetX),
                mTransOffsetX);

        // The y bound has the opposite sign: translation is kept in
        // [-mTransOffsetY, maxTransY + mTransOffsetY]. E.g. height 200 at scale 1.5 gives
        // maxTransY 100.
        final float maxTransY = height * (mScaleY - 1f);
        // E.g. with maxTransY 100 and mTransOffsetY 0, curTransY 150 becomes 100 and curTransY -20
        // becomes 0.
        final float newTransY = Math.max(Math.min(curTransY, maxTransY + mTransOffsetY),
                -mTransOffsetY);

        vals[Matrix.MTRANS_X] = newTransX;
        // The clamped scales are also written into the matrix, so a scale below its minimum is
        // raised there as well, not just in mScaleX and mScaleY.
        vals[Matrix.MSCALE_X] = mScaleX;
        vals[Matrix.MTRANS_Y] = newTransY;
        vals[Matrix.MSCALE_Y] = mScaleY;
        // setValues replaces the whole matrix with the edited array, so m holds the clamped result
        // when this returns.
        m.setValues(vals);
    }


    /**
     * Returns the distance between the right chart border and the content rect.
     */
    public float offsetRight() {
        // E.g. chart width 400 and content right 370 give 30.
        return mChartWidth - mContentRect.right;
    }

    /**
     * Returns a matrix that allows to zoom in on a specified x- and y-position.
     *
     * @param scaleX e.g. 1.4f
     * @param scaleY e.g. 1.4f
     * @param xValue
     * @param yValue
     */
    public Matrix zoom(float scaleX, float scaleY, float xValue, float yValue) {

        // The scale is applied after the current transform, about the pixel (xValue, yValue),
        // which stays fixed. E.g. with scaleX 2 and xValue 100, a point drawn at pixel 150 moves
        // to 200.
        Matrix save = new Matrix();
        save.set(mMatrixTouch);
        // Works on a copy, so the handler's matrix is unchanged. The result is not clamped until
        // it is passed to refresh(Matrix, View, boolean).
        save.postScale(scaleX, scaleY, xValue, yValue);
        return save;
    }

    /**
     * Returns true if the view is (this value *must* be inside the view-bounds)
     * within the view-bounds in horizontal direction, false if not.
     * 
     * @param x
     */
    public boolean isInBoundsX(float x) {
        // Both edges are inclusive; only the right-edge test truncates x first.
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    /**
     * Returns true if the view is (this value *must* be inside the view-bounds)
     * within the view-bounds, false if not.
     * 
     * @param x
     * @param y
     */
    public boolean isInBounds(float x, float y) {
        // Both axes must pass, each with inclusive edges.
        return isInBoundsX(x) && isInBoundsY(y);
    }

    /**
     * Returns the top content border of the view.
     */
    public float offsetTop() {
        // Same value as contentTop().
        return mContentRect.top;
    }

    /**
     * Returns true if the view is (this value *must* be inside the view-bounds)
     * within the view-bounds in vertical direction, false if not.
     * 
     * @param y
     */
    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public float offsetBottom() {
        // E.g. chart height 300 and content bottom 260 give 40.
        return mChartHeight - mContentRect.bottom;
    }
    
    /**
     * Returns true if offset-left is smaller or equal to the given x-value.
     * 
     * @param x
     */
    public boolean isInBoundsLeft(float x) {
        // No truncation here, so 9.999 against a left edge of 10 is out of bounds.
        return (mContentRect.left <= x);
    }

    /**
     * Returns the top border of the content rect.
     */
    public float contentTop() {
        return mContentRect.top;
    }

    /**
     * Returns true if offset-right is bigger or equal to the given x-value.
     * 
     * @param x
     */
    public boolean isInBoundsRight(float x) {

        // Truncates to two decimals before comparing. E.g. 370.0049 becomes 370.0, so a point a
        // hair past the right edge still counts as inside.
        x = (int) (x * 100f) / 100f;

        return (mContentRect.right >= x);
    }

    /**
     * Returns the left border of the content rect.
     */
    public float contentLeft() {
        return mContentRect.left;
    }

    /**
     * Returns true if offset-top is smaller or equal to the given y-value.
     *
     * @param y
     */
    public boolean isInBoundsTop(float y) {
        // Inclusive and untruncated, like the left-edge test.
        return (mContentRect.top <= y);
    }

    /**
     * Returns the right border of the content rect.
     */
    public float contentRight() {
        return mContentRect.right;
    }

    /**
     * Returns true if offset-bottom is bigger or equal to the given y-value.
     *
     * @param y
     */
    public boolean isInBoundsBottom(float y) {

        // Same two-decimal truncation as isInBoundsRight(float), here against the bottom edge.
        y = (int) (y * 100f) / 100f;

        // E.g. with bottom 260, y 260.004 truncates to 260.0 and passes.
        return (mContentRect.bottom >= y);
    }

    /** Returns the bottom border of the content rect.
     */
    public float contentBottom() {
        return mContentRect.bottom;
    }

    public void setDragOffsetX(float offset) {
        // mTransOffsetX widens both ends of the horizontal translation clamp in
        // limitTransAndScale(Matrix, RectF), and a positive value makes hasNoDragOffset() false.
        mTransOffsetX = Utils.convertDpToPixel(offset);
    }

    public float contentWidth() {
        // Equals contentRight() minus contentLeft(); limitTransAndScale uses this width when
        // called with mContentRect.
        return mContentRect.width();
    }

    public void setDragOffsetY(float offset) {
        // mTransOffsetY widens both ends of the vertical translation clamp in
        // limitTransAndScale(Matrix, RectF), and a positive value makes hasNoDragOffset() false.
        mTransOffsetY = Utils.convertDpToPixel(offset);
    }

    public float contentHeight() {
        // Equals contentBottom() minus contentTop(); computeAxis in the horizontal bar renderer
        // compares it with 10.
        return mContentRect.height();
    }

    /**
     * Returns the rectangle that defines the borders of the chart-value surface
     * (into which the actual values are drawn).
     */
    public RectF getContentRect() {
        // Returns the live rect, not a copy. Changing it changes the drawing area and the
        // translation limits.
        return mContentRect;
    }

    /**
     * Returns a point to which the content rect is centered.
     */
    public PointF getContentCenter() {
        // A new PointF is made on each call, so changing it does not move the rect.
        return new PointF(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartHeight() {
        // Set by setChartDimens; restrainViewPort and offsetBottom measure from it.
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public Matrix getMatrixTouch() {
        // Returns the live matrix; changes made through it skip clamping until it passes through
        // refresh or limitTransAndScale.
        return mMatrixTouch;
    }

    public float getScaleX() {
        // Returns the scale recorded by the last limitTransAndScale rather than a fresh read of
        // mMatrixTouch, so it can lag behind edits made directly to the matrix.
        return this.mScaleX;
    }

    public float getScaleY() {
        // Same as getScaleX(), for the y-axis.
        return this.mScaleY;
    }

    public boolean isFullyZoomedOut() {
        // True only when both axes pass their checks; any zoom above the minimum on either axis
        // makes it false.
        return isFullyZoomedOutX() && isFullyZoomedOutY();
    }

    public boolean isFullyZoomedOutY() {
        // True only when the y scale sits at its minimum and that minimum is at most 1.
        // limitTransAndScale(Matrix, RectF) keeps mScaleY at or above mMinScaleY.
        return (mScaleY > mMinScaleY || mMinScaleY > 1f) ? false : true;
    }

    public boolean isFullyZoomedOutX() {
        // Same test for the x-axis. Because setMinimumScaleX(float) keeps mMinScaleX at least 1,
        // this is true only when mMinScaleX is 1 and mScaleX has not risen above it.
        return (mScaleX > mMinScaleX || mMinScaleX > 1f) ? false : true;
    }

    public boolean hasNoDragOffset() {
        // True only when neither extra translation allowance is positive.
        return (this.mTransOffsetX > 0f || this.mTransOffsetY > 0f) ? false : true;
    }
}

// Stand-in for the MPAndroidChart library: the base of the y-axis renderers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class YAxisRenderer {

    /** values to pixels */
    protected final Transformer mTrans;
    /** grid lines */
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** labels */
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** axis line */
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** limit lines */
    protected final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final YAxis mYAxis;
    protected final ViewPortHandler mViewPortHandler;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
    }

    /** works out the label values for the range min..max */
    public abstract void computeAxis(float min, float max);

    /** spreads the axis's label count evenly over min..max */
    protected void computeAxisValues(float min, float max) {
        // Labels are spread evenly from min to max exactly, unlike MPAndroidChart, which rounds
        // the step to a round interval; e.g. a count of 5 over 0..10 gives 0, 2.5, 5, 7.5, 10.
        int count = Math.max(mYAxis.getLabelCount(), 2);
        mYAxis.mEntryCount = count;
        mYAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mYAxis.mEntries[i] = min + (max - min) * i / (count - 1);
        }
    }

    /** labels */
    public abstract void renderAxisLabels(Canvas c);

    /** labels at pos, offset from it */
    protected abstract void drawYLabels(Canvas canvas, float pos, float[] positions, float offset);

    /** axis line */
    public abstract void renderAxisLine(Canvas c);

    /** grid lines */
    public abstract void renderGridLines(Canvas c);

    /** limit lines */
    public abstract void renderLimitLines(Canvas c);
}

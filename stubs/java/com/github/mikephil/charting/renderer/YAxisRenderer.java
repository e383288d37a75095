// Stand-in for the MPAndroidChart library: the base of the y-axis renderers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

public abstract class YAxisRenderer {

    /** values to pixels */
    protected final com.github.mikephil.charting.utils.Transformer a;
    /** grid lines */
    protected final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** labels */
    protected final Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** axis line */
    protected final Paint d = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** limit lines */
    protected final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final YAxis f;
    protected final com.github.mikephil.charting.utils.ViewPortHandler n_2;

    public YAxisRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, YAxis yAxis, com.github.mikephil.charting.utils.Transformer trans) {
        n_2 = viewPortHandler;
        f = yAxis;
        a = trans;
    }

    /** works out the label values for the range min..max */
    public abstract void a(float min, float max);

    /** spreads the axis's label count evenly over min..max */
    protected void b(float min, float max) {
        int count = Math.max(f.getLabelCount(), 2);
        f.mEntryCount = count;
        f.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            f.mEntries[i] = min + (max - min) * i / (count - 1);
        }
    }

    /** labels */
    public abstract void a(Canvas c);

    /** labels at pos, offset from it */
    protected abstract void a(Canvas canvas, float pos, float[] positions, float offset);

    /** axis line */
    public abstract void b(Canvas c);

    /** grid lines */
    public abstract void c(Canvas c);

    /** limit lines */
    public abstract void d(Canvas c);
}

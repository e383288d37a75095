// Stand-in for the MPAndroidChart library: the view a chart shows at a touched entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** shows entry e of data set dataSetIndex */
    public abstract void refreshContent(Entry e, int dataSetIndex);

    /** where the marker's left edge sits from the point */
    public abstract int getXOffset();

    /** where the marker's top edge sits from the point */
    public abstract int getYOffset();

    /** lays the marker out and draws it at its offsets from the point (x, y) */
    public void draw(Canvas canvas, float x, float y) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(x + getXOffset(), y + getYOffset());
        draw(canvas);
        canvas.restore();
    }
}

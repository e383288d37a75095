// Stand-in for the MPAndroidChart library: a line chart with x labels, zoom, drag and a marker at a tapped entry.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.DefaultValueFormatter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View implements ValueAnimator.AnimatorUpdateListener {

    /** setPaint's number for the paint of the no-data text */
    public static final int PAINT_INFO = 7;

    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPort);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final DefaultValueFormatter valueFormatter = new DefaultValueFormatter(1);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    private LineData data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean doubleTapToZoom = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float visibleXRange;
    private float phase = 1f;
    private MarkerView marker;
    private Entry highlighted;
    private int highlightedSet;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlight(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoom)
                    zoom(1.4f, e.getX(), e.getY());
                return doubleTapToZoom;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!dragEnabled)
                    return false;
                Matrix m = new Matrix(viewPort.getMatrixTouch());
                m.postTranslate(-dx, -dy);
                viewPort.refresh(m, LineChart.this, true);
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** replaces the paint numbered which; only PAINT_INFO is known */
    public void setPaint(Paint p, int which) {
        // Any other number is ignored here, while MPAndroidChart also takes the description paint.
        if (which == PAINT_INFO)
            infoPaint = p;
    }

    /** zooms out no further than showing range x steps at once */
    public void setVisibleXRange(float range) {
        visibleXRange = range;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarkerView(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** draws the entries in from left to right over durationMillis */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidate();
    }

    // zooms the axes that may zoom by scale around the pixel (x, y)
    private void zoom(float scale, float x, float y) {
        viewPort.refresh(viewPort.zoom(scaleXEnabled ? scale : 1f, scaleYEnabled ? scale : 1f,
                x - viewPort.contentLeft(), y - viewPort.contentBottom()), this, true);
    }

    // marks the entry at the x index nearest to pixel x, or none
    private void highlight(float x) {
        highlighted = null;
        if (data != null) {
            long index = Math.round(transformer.getValuesByTouchPoint(x, 0f).x);
            for (int s = 0; s < data.getDataSets().size() && highlighted == null; s++) {
                for (Entry e : data.getDataSets().get(s).getYVals()) {
                    if (e.getXIndex() == index) {
                        highlighted = e;
                        highlightedSet = s;
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return false;
        scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event);
    }

    /**
     * No y axis, y labels, limit lines or legend are drawn here, so the axisLeft and axisRight
     * settings other than start-at-zero have no effect; MPAndroidChart draws them all.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }

        // the x labels get room on their side
        float edge = Utils.convertDpToPixel(16f), labelRoom = Utils.convertDpToPixel(24f);
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        viewPort.setChartDimens(getWidth(), getHeight());
        viewPort.restrainViewPort(edge, top ? labelRoom : edge, edge, top ? edge : labelRoom);
        List<String> labels = data.getXVals();
        float xRange = Math.max(labels.size() - 1, 1);
        if (visibleXRange > 0)
            viewPort.setMinimumScaleX(xRange / visibleXRange);
        float pad = Math.max((max - min) * 0.1f, 1f);
        float yMin = axisLeft.isStartAtZeroEnabled() ? Math.min(0f, min) : min - pad;
        transformer.prepareMatrixValuePx(0f, xRange, yMin, max + pad - yMin);
        RectF content = viewPort.getContentRect();

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        float[] pos = new float[2];
        if (xAxis.isEnabled()) {
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextSize(xAxis.getTextSize());
            float labelY = top ? content.top - xAxis.getYOffset()
                    : content.bottom + xAxis.getYOffset() + Utils.calcTextHeight(paint, "A");
            float lastRight = -Float.MAX_VALUE;
            for (int i = 0; i < labels.size(); i++) {
                pos[0] = i;
                transformer.pointValuesToPixel(pos);
                float half = paint.measureText(labels.get(i)) / 2f;
                float x = xAxis.isAvoidFirstLastClippingEnabled()
                        ? Math.max(half, Math.min(getWidth() - half, pos[0])) : pos[0];
                // labels in view that don't overlap the last one drawn
                if (!viewPort.isInBoundsX(pos[0]) || x - half < lastRight)
                    continue;
                lastRight = x + half;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    paint.setStrokeWidth(xAxis.getGridLineWidth());
                    canvas.drawLine(pos[0], content.top, pos[0], content.bottom, paint);
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(labels.get(i), x, labelY, paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                float axisY = top ? content.top : content.bottom;
                paint.setColor(xAxis.getAxisLineColor());
                paint.setStrokeWidth(xAxis.getAxisLineWidth());
                canvas.drawLine(content.left, axisY, content.right, axisY, paint);
            }
        }

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getYVals();
            float[] pts = new float[(int) Math.ceil(entries.size() * phase) * 2];
            for (int i = 0; i < pts.length; i += 2) {
                pts[i] = entries.get(i / 2).getXIndex();
                pts[i + 1] = entries.get(i / 2).getVal();
            }
            transformer.pointValuesToPixel(pts);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.save();
            canvas.clipRect(content);
            for (int i = 2; i < pts.length; i += 2)
                canvas.drawLine(pts[i - 2], pts[i - 1], pts[i], pts[i + 1], paint);
            canvas.restore();
            float radius = Utils.convertDpToPixel(set.getCircleSize());
            for (int i = 0; i < pts.length; i += 2) {
                if (!viewPort.isInBounds(pts[i], pts[i + 1]))
                    continue;
                canvas.drawCircle(pts[i], pts[i + 1], radius, paint);
                if (set.isDrawValuesEnabled())
                    canvas.drawText(valueFormatter.getFormattedValue(entries.get(i / 2).getVal()),
                            pts[i], pts[i + 1] - radius * 2f, paint);
            }
        }

        if (description.length() > 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - edge, getHeight() - Utils.convertDpToPixel(4f), paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        if (marker != null && highlighted != null) {
            pos[0] = highlighted.getXIndex();
            pos[1] = highlighted.getVal();
            transformer.pointValuesToPixel(pos);
            if (viewPort.isInBounds(pos[0], pos[1])) {
                marker.refreshContent(highlighted, highlightedSet);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }
}

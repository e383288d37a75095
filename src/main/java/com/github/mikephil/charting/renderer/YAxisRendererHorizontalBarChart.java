package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;

import java.util.List;

/**
 * Axis renderer that draws labels, axis line, grid lines and limit lines
 * along the top or bottom edge of the content rect.
 */
public class YAxisRendererHorizontalBarChart extends YAxisRenderer {

    public YAxisRendererHorizontalBarChart(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.YAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);

        // This left alignment makes limit-line labels drawn with e start at their given x
        // position.
        e.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void a(float min, float max) {

        // min and max are replaced by the values a.getValuesByTouchPoint returns only when
        // n_2.contentHeight() exceeds 10 and n_2.isFullyZoomedOutX() is false. Otherwise the passed range goes to b unchanged.
        if (n_2.contentHeight() > 10 && !n_2.isFullyZoomedOutX()) {

            com.github.mikephil.charting.utils.PointD p1 = a.getValuesByTouchPoint(n_2.contentLeft(), n_2.contentTop());
            com.github.mikephil.charting.utils.PointD p2 = a.getValuesByTouchPoint(n_2.contentRight(), n_2.contentTop());

            // When f.isInverted() is true the two results are swapped, so min comes from the n_2.contentRight() point.
            if (!f.isInverted()) {
                min = (float) p1.x;
                max = (float) p2.x;
            } else {
                min = (float) p2.x;
                max = (float) p1.x;
            }
        }

        b(min, max);
    }

    @Override
    public void a(Canvas c) {

        if (f.isEnabled() && f.isDrawLabelsEnabled()) {

            // calculate the x-positions for the visible labels
            float[] positions = new float[f.mEntryCount * 2];

            // Pairs are laid out as x,y. Only even slots get values from f.mEntries, odd slots stay 0,
            // and the whole array goes to a.pointValuesToPixel.
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = f.mEntries[i / 2];
            }

            a.pointValuesToPixel(positions);

            this.c.setTypeface(f.getTypeface());
            this.c.setTextSize(f.getTextSize());
            this.c.setColor(f.getTextColor());
            this.c.setTextAlign(Paint.Align.CENTER);

            // The text extent of "A" plus f.getYOffset() is the gap used when labels sit below the line.
            float yoffset = com.github.mikephil.charting.utils.Utils.calcTextHeight(this.c, "A") + f.getYOffset();

            AxisDependency dependency = f.getAxisDependency();
            YAxisLabelPosition labelPosition = f.getLabelPosition();
            float xOffset;
            float yOffset;
            // Labels are drawn at pos - offset, so a negative offset puts them below the line at
            // pos and a positive one above it.
            if (dependency == AxisDependency.LEFT) {

                if (labelPosition == YAxisLabelPosition.OUTSIDE_CHART) {
                    xOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(3);
                    yOffset = n_2.contentTop();
                } else {
                    xOffset = yoffset * -1f;
                    yOffset = n_2.contentTop();
                }
            } else {
                if (labelPosition == YAxisLabelPosition.OUTSIDE_CHART) {
                    xOffset = yoffset * -1f;
                    yOffset = n_2.contentBottom();
                } else {
                    xOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4);
                    yOffset = n_2.contentBottom();
                }
            }

            a(c, yOffset, positions, xOffset);
        }
    }

    /**
     * draws the x-labels on the specified y-position
     *
     * @param pos
     */
    @Override
    protected void a(Canvas canvas, float pos, float[] positions, float offset) {

        this.c.setTypeface(f.getTypeface());
        this.c.setTextSize(f.getTextSize());
        this.c.setColor(f.getTextColor());

        for (int i = 0; i < f.mEntryCount; i++) {

            String text = f.getFormattedLabel(i);

            // When f.isDrawTopYLabelEntryEnabled() is false, the last of the f.mEntryCount labels is not drawn; return ends the
            // loop.
            if (!f.isDrawTopYLabelEntryEnabled() && i >= f.mEntryCount - 1)
                return;

            canvas.drawText(text, positions[i * 2], pos - offset, this.c);
        }
    }

    @Override
    public void b(Canvas c) {

        if (f.isEnabled() && f.isDrawAxisLineEnabled()) {
            d.setColor(f.getAxisLineColor());
            d.setStrokeWidth(f.getAxisLineWidth());

            if (f.getAxisDependency() == AxisDependency.LEFT)
                c.drawLine(n_2.contentLeft(), n_2.contentTop(), n_2.contentRight(), n_2.contentTop(),
                        d);
            else
                c.drawLine(n_2.contentLeft(), n_2.contentBottom(), n_2.contentRight(), n_2.contentBottom(),
                        d);
        }
    }

    @Override
    public void c(Canvas c) {

        if (f.isDrawGridLinesEnabled() && f.isEnabled()) {

            // One pair is reused for every grid line, and positions[1] is never written here.
            float[] positions = new float[2];

            b.setColor(f.getGridColor());
            b.setStrokeWidth(f.getGridLineWidth());
            for (int i = 0; i < f.mEntryCount; i++) {

                positions[0] = f.mEntries[i];
                a.pointValuesToPixel(positions);

                c.drawLine(positions[0], n_2.contentTop(), positions[0],
                        n_2.contentBottom(), b);
            }
        }
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     * 
     * @param c
     */
    @Override
    public void d(Canvas c) {

        List<LimitLine> limitLines = f.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] position = new float[4];
        Path limitLinePath = new Path();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            // Both ends share the same x value, so the line is vertical. The y slots are
            // overwritten after a.pointValuesToPixel, so only its x results are used.
            position[0] = l.getLimit();
            position[2] = l.getLimit();

            a.pointValuesToPixel(position);

            position[1] = n_2.contentTop();
            position[3] = n_2.contentBottom();

            limitLinePath.moveTo(position[0], position[1]);
            limitLinePath.lineTo(position[2], position[3]);

            // Paint settings are reapplied for every line because the label branch changes style,
            // path effect, color and width on the same paint.
            e.setStyle(Paint.Style.STROKE);
            e.setColor(l.getLineColor());
            e.setPathEffect(l.getDashPathEffect());
            e.setStrokeWidth(l.getLineWidth());

            c.drawPath(limitLinePath, e);
            // Resetting the path keeps the next line from redrawing this one's segment.
            limitLinePath.reset();

            String label = l.getLabel();

            if (label != null && !label.equals("")) {

                // The label is shifted right by the line width l.getLineWidth().
                float add = l.getLineWidth();

                float xOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);

                e.setStyle(l.getTextStyle());
                // The line's path effect is cleared so it does not apply to the label text.
                e.setPathEffect(null);
                e.setColor(l.getTextColor());
                e.setStrokeWidth(0.5f);
                e.setTextSize(l.getTextSize());

                float mLineHeight = com.github.mikephil.charting.utils.Utils.calcTextHeight(e, label);

                // Text extent plus half of xOffset; added to n_2.contentTop(), it puts the label's baseline
                // below that edge.
                float yOffset = mLineHeight + xOffset / 2f;

                if (l.getLabelPosition() == LimitLine.LimitLabelPosition.POS_RIGHT) {
                    c.drawText(label, position[0] + add, n_2.contentBottom()
                            - xOffset, e);
                } else {
                    c.drawText(label, position[0] + add, n_2.contentTop()
                            + yOffset, e);
                }
            }
        }
    }

}

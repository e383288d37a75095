/*
 * Draws the value axis of a horizontal bar chart, where values map to x pixels. Labels and the
 * axis line sit at the content rect's top edge for a LEFT-dependent axis and at its bottom edge
 * otherwise, while grid and limit lines span the full content height. computeAxis turns the
 * visible pixel span into a value range for computeAxisValues. The render methods then read
 * mYAxis.mEntries and mYAxis.mEntryCount, convert them in place with mTrans.pointValuesToPixel,
 * and draw. The inherited paints are shared across calls, so each method sets the paint properties
 * it needs before drawing, except the alignment that drawYLabels takes from renderAxisLabels.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.utils.PointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Axis renderer that draws labels, axis line, grid lines and limit lines
 * along the top or bottom edge of the content rect.
 */
public class YAxisRendererHorizontalBarChart extends YAxisRenderer {

    public YAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, YAxis yAxis,
            Transformer trans) {
        super(viewPortHandler, yAxis, trans);

        // This left alignment makes limit-line labels drawn with mLimitLinePaint start at their
        // given x position.
        mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void computeAxis(float min, float max) {

        // min and max are replaced by the values mTrans.getValuesByTouchPoint returns only when
        // mViewPortHandler.contentHeight() exceeds 10 and mViewPortHandler.isFullyZoomedOutX() is
        // false. Otherwise the passed range goes to computeAxisValues unchanged.
        if (mViewPortHandler.contentHeight() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {

            // Both touch points use contentTop, so only their x values matter: the range is
            // whatever values lie at the left and right content edges. E.g. if those edges map to
            // 20 and 80, min is 20 and max is 80. When the axis is inverted, min is 80 and max is
            // 20.
            PointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                    mViewPortHandler.contentTop());
            PointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(),
                    mViewPortHandler.contentTop());

            // When mYAxis.isInverted() is true the two results are swapped, so min comes from the
            // mViewPortHandler.contentRight() point.
            if (!mYAxis.isInverted()) {
                min = (float) p1.x;
                max = (float) p2.x;
            } else {
                min = (float) p2.x;
                max = (float) p1.x;
            }
        }

        computeAxisValues(min, max);
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {

            // calculate the x-positions for the visible labels
            float[] positions = new float[mYAxis.mEntryCount * 2];

            // Pairs are laid out as x,y. Only even slots get values from mYAxis.mEntries, odd slots
            // stay 0, and the whole array goes to mTrans.pointValuesToPixel.
            for (int i = 0; i < positions.length; i += 2) {
                // E.g. three entries 0, 50 and 100 give the array {0, 0, 50, 0, 100, 0}, six slots
                // for mEntryCount 3.
                positions[i] = mYAxis.mEntries[i / 2];
            }

            // The conversion writes pixels over the values in place. drawYLabels then reads only
            // the even x slots, so the y results go unused.
            mTrans.pointValuesToPixel(positions);

            this.mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
            this.mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            this.mAxisLabelPaint.setColor(mYAxis.getTextColor());
            // CENTER centers each label on its x pixel. drawYLabels does not set alignment, so it
            // keeps this setting.
            this.mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);

            // The text extent of "A" plus mYAxis.getYOffset() is the gap used when labels sit below
            // the line.
            float yoffset = Utils.calcTextHeight(this.mAxisLabelPaint, "A") + mYAxis.getYOffset();

            AxisDependency dependency = mYAxis.getAxisDependency();
            YAxisLabelPosition labelPosition = mYAxis.getLabelPosition();
            float xOffset;
            float yOffset;
            // Labels are drawn at pos - offset, so a negative offset puts them below the line at
            // pos and a positive one above it.
            if (dependency == AxisDependency.LEFT) {

                if (labelPosition == YAxisLabelPosition.OUTSIDE_CHART) {
                    // LEFT, outside: a positive 3dp offset puts the baseline at contentTop minus
                    // 3dp, just above the top edge.
                    xOffset = Utils.convertDpToPixel(3);
                    yOffset = mViewPortHandler.contentTop();
                } else {
                    // LEFT, inside: subtracting the negative offset gives contentTop plus the text
                    // height and y offset, so the label sits inside the content below the top
                    // edge. E.g. contentTop 20 and yoffset 14 give baseline 34.
                    xOffset = yoffset * -1f;
                    yOffset = mViewPortHandler.contentTop();
                }
            } else {
                if (labelPosition == YAxisLabelPosition.OUTSIDE_CHART) {
                    // Not LEFT, outside: contentBottom plus yoffset puts the label below the
                    // bottom edge, outside the content.
                    xOffset = yoffset * -1f;
                    yOffset = mViewPortHandler.contentBottom();
                } else {
                    // Not LEFT, inside: the baseline sits 4dp above the bottom edge, inside the
                    // content.
                    xOffset = Utils.convertDpToPixel(4);
                    yOffset = mViewPortHandler.contentBottom();
                }
            }

            // yOffset is passed as pos, the edge coordinate, and xOffset as the offset subtracted
            // from it.
            drawYLabels(c, yOffset, positions, xOffset);
        }
    }

    /**
     * draws the x-labels on the specified y-position
     *
     * @param pos
     */
    @Override
    protected void drawYLabels(Canvas canvas, float pos, float[] positions, float offset) {

        // Typeface, size and color are set again here but alignment is not, so labels keep
        // whatever alignment the paint already has.
        this.mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        this.mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        this.mAxisLabelPaint.setColor(mYAxis.getTextColor());

        for (int i = 0; i < mYAxis.mEntryCount; i++) {

            String text = mYAxis.getFormattedLabel(i);

            // When mYAxis.isDrawTopYLabelEntryEnabled() is false, the last of the
            // mYAxis.mEntryCount labels is not drawn; return ends the loop.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                return;

            // Label i takes its x from slot i * 2, and every label shares the same baseline, pos -
            // offset.
            canvas.drawText(text, positions[i * 2], pos - offset, this.mAxisLabelPaint);
        }
    }

    /**
     * The line spans the full content width, at the top edge for a LEFT axis and the bottom edge
     * otherwise, which is the same edge renderAxisLabels uses.
     */
    @Override
    public void renderAxisLine(Canvas c) {

        if (mYAxis.isEnabled() && mYAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());

            if (mYAxis.getAxisDependency() == AxisDependency.LEFT)
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                        mAxisLinePaint);
            else
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(),
                        mAxisLinePaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (mYAxis.isDrawGridLinesEnabled() && mYAxis.isEnabled()) {

            // One pair is reused for every grid line, and positions[1] is never written here.
            float[] positions = new float[2];

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            for (int i = 0; i < mYAxis.mEntryCount; i++) {

                // positions[0] is rewritten from the entry value on each pass because the previous
                // pass converted it to a pixel in place. Without this step, an already converted
                // value would be converted again.
                positions[0] = mYAxis.mEntries[i];
                mTrans.pointValuesToPixel(positions);

                // Each grid line is vertical, running from contentTop to contentBottom at the
                // entry's x pixel.
                c.drawLine(positions[0], mViewPortHandler.contentTop(), positions[0],
                        mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     * 
     * @param c
     */
    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        // With no limit lines, the method returns before allocating the array and path.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        // The slots hold x1, y1, x2, y2 for one line and are reused for each limit line.
        float[] position = new float[4];
        Path limitLinePath = new Path();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            // Both ends share the same x value, so the line is vertical. The y slots are
            // overwritten after mTrans.pointValuesToPixel, so only its x results are used.
            position[0] = l.getLimit();
            position[2] = l.getLimit();

            mTrans.pointValuesToPixel(position);

            position[1] = mViewPortHandler.contentTop();
            position[3] = mViewPortHandler.contentBottom();

            limitLinePath.moveTo(position[0], position[1]);
            limitLinePath.lineTo(position[2], position[3]);

            // Paint settings are reapplied for every line because the label branch changes style,
            // path effect, color and width on the same paint.
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());

            c.drawPath(limitLinePath, mLimitLinePaint);
            // Resetting the path keeps the next line from redrawing this one's segment.
            limitLinePath.reset();

            String label = l.getLabel();

            if (label != null && !label.equals("")) {

                // The label is shifted right by the line width l.getLineWidth().
                float add = l.getLineWidth();

                // The 4dp gap is used twice: as the distance above the bottom edge for POS_RIGHT
                // labels, and, halved, as part of yOffset.
                float xOffset = Utils.convertDpToPixel(4f);

                mLimitLinePaint.setStyle(l.getTextStyle());
                // The line's path effect is cleared so it does not apply to the label text.
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                // The style from l.getTextStyle() may stroke the text; 0.5 keeps that stroke thin
                // instead of using the line width set above.
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());

                float mLineHeight = Utils.calcTextHeight(mLimitLinePaint, label);

                // Text extent plus half of xOffset; added to mViewPortHandler.contentTop(), it puts
                // the label's baseline below that edge.
                float yOffset = mLineHeight + xOffset / 2f;

                // POS_RIGHT puts the label near the bottom edge, and any other position puts it
                // near the top edge. E.g. text height 12 and xOffset 4 give yOffset 14, so the
                // baseline is contentTop + 14. The left alignment set in the constructor makes the
                // text start at position[0] + add.
                if (l.getLabelPosition() == LimitLine.LimitLabelPosition.POS_RIGHT) {
                    c.drawText(label, position[0] + add, mViewPortHandler.contentBottom()
                            - xOffset, mLimitLinePaint);
                } else {
                    c.drawText(label, position[0] + add, mViewPortHandler.contentTop()
                            + yOffset, mLimitLinePaint);
                }
            }
        }
    }

}

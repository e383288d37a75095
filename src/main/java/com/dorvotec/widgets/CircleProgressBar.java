/*
 * Draws a ring progress indicator: a full white ring, then a blue arc from the bottom (90 degrees)
 * covering progress/maxProgress of the circle, and optionally the progress with a percent sign in
 * the middle. setProgress redraws from the UI thread, setProgressNotInUiThread through
 * postInvalidate from any thread.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

	private int maxProgress = 100;
	private int progress = 30;
	private int strokeWidth = 40;
	private boolean showText = true;

	RectF arcRect = new RectF();
	Paint paint = new Paint();

	public CircleProgressBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int innerCircleWidth = 0;
		int innerCircleHeight = 0;

		int width = getWidth();
		int height = getHeight();

		// The ring fits the smaller side, anchored top-left, so a 300x200 view draws within a
		// 200x200 square.
		if (width != height) {
			int min = Math.min(width, height);
			innerCircleWidth = min;
			innerCircleHeight = min;
		} else {
			innerCircleHeight = height;
			innerCircleWidth = width;
		}

		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);

		// Inset by half the stroke so the stroke stays inside the square: stroke 40 on side 200
		// gives an arc box from 20 to 180.
		arcRect.left = strokeWidth / 2;
		arcRect.top = strokeWidth / 2;
		arcRect.right = innerCircleWidth - strokeWidth / 2;
		arcRect.bottom = innerCircleHeight - strokeWidth / 2;
		canvas.drawArc(arcRect, 90, 360, false, paint);

		paint.setColor(Color.rgb(0x57, 0x87, 0xb6));
		// Float division, so progress 30 of 100 sweeps 108 degrees; setMaxProgress does not
		// invalidate, so a new maximum appears only at the next redraw.
		canvas.drawArc(arcRect, 90, 360 * ((float) progress / maxProgress),
				false, paint);

		if (showText) {
			paint.setStrokeWidth(1);

			String text = progress + "%";
			// Text size is a quarter of the side, and the baseline is lowered by half that to sit
			// roughly at the vertical centre.
			int textHeight = innerCircleHeight / 4;
			paint.setTextSize(textHeight);
			int textWidth = (int) paint.measureText(text, 0, text.length());
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(text, innerCircleWidth / 2 - textWidth / 2,
					innerCircleHeight / 2 + textHeight / 2, paint);
		}

	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
	
	public void setProgressNotInUiThread(int progress) {
		this.progress = progress;
		postInvalidate();
	}

}

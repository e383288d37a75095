/*
 * Draws a circular gauge: a thin grey outer track, a thick white inner ring and, depending on a
 * volatile state, a sweep-gradient arc from startAngle covering progress/maxProgress of the
 * circle. startLoading and startProgress set the state and start a new thread running
 * LoadingRunnable or ProgressRunnable, each given this view; endLoading only changes the state.
 * Setters store progress and request a redraw, postInvalidate being the variant for threads other
 * than the UI thread.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.dorvotec.utils.DensityUtils;

import java.text.DecimalFormat;

public class TemperatureCircleBar extends View {
	
	private Shader gradientShader;
	/**
	 * Doubles, so the sweep is computed in floating point; package-visible together with progress
	 * and state for the runnables that receive this view.
	 */
	double maxProgress = 100;
	double progress = 0;
	private int innerStrokeWidth = 60;
	private int startAngle = 90;
	private boolean showText = false;
	private int outerMargin = 60;
	private int strokeWidth = 4;
	private int progressColor = Color.GREEN;
	private int baseColor = Color.WHITE;
	private int trackColor = Color.BLACK;
	private DecimalFormat decimalFormat = new DecimalFormat("00.00");
	/**
	 * Volatile, so a write made on one thread, such as endLoading on the UI thread, is seen by a
	 * loop running on another.
	 */
	volatile BarState state = BarState.IDLE;
	RectF arcRect = new RectF();
	Paint paint = new Paint();
	Paint gradientPaint = new Paint();
	OnProgressListener progressListener;
	
	public TemperatureCircleBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		baseColor = Color.parseColor("#EEFCEF");
		progressColor = Color.parseColor("#63E96E");
		trackColor = Color.parseColor("#D3D3D3");
		// These replace the colour defaults above; the track stroke is half a density-independent
		// pixel converted to pixels.
		strokeWidth = DensityUtils.dpToPx(context, 0.5f);
	}
	
	public void startLoading() {
		state = BarState.LOADING;
		// Each call starts a new thread; state is set first, before the thread runs, so an
		// endLoading that comes before the thread starts still ends its loop.
		new Thread(new LoadingRunnable(this)).start();
	}
	
	public void startProgress(double targetProgress) {
		state = BarState.PROGRESS_START;
		// State is set before the thread starts, in the same order as startLoading.
		new Thread(new ProgressRunnable(this, targetProgress)).start();
	}
	
	public void endLoading() {
		state = BarState.LOADING_END;
	}
	
	public double getMaxProgress() {
		return maxProgress;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int innerCircleWidth = 0;
		int innerCircleHeight = 0;

		if (width != height) {
			int min = Math.min(width, height);
			innerCircleWidth = min;
			innerCircleHeight = min;
		} else {
			innerCircleHeight = height;
			innerCircleWidth = width;
		}

		paint.setAntiAlias(true);
		canvas.drawColor(Color.TRANSPARENT);
		// Margin and inner stroke scale with the view: on a 300-pixel square both are 20 pixels.
		outerMargin = innerCircleWidth / 15;
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		arcRect.left = strokeWidth / 2 + outerMargin;
		arcRect.top = strokeWidth / 2 + outerMargin;
		arcRect.right = innerCircleWidth - strokeWidth / 2 - outerMargin;
		arcRect.bottom = innerCircleHeight - strokeWidth / 2 - outerMargin;
		paint.setColor(trackColor);
		canvas.drawArc(arcRect, 0, 360, false, paint);
		innerStrokeWidth = innerCircleWidth / 15;
		paint.setStrokeWidth(innerStrokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		// The inner ring sits inside the track, inset by the margin, the track stroke and half its
		// own stroke; with a track stroke of 2 on a 300 square, left is 10+20+2=32.
		arcRect.left = innerStrokeWidth / 2 + outerMargin + strokeWidth;
		arcRect.top = innerStrokeWidth / 2 + outerMargin + strokeWidth;
		arcRect.right = innerCircleWidth - innerStrokeWidth / 2 - outerMargin - strokeWidth;
		arcRect.bottom = innerCircleHeight - innerStrokeWidth / 2 - outerMargin - strokeWidth;
		paint.setColor(Color.WHITE);
		canvas.drawArc(arcRect, 0, 360, false, paint);
		if(state == BarState.LOADING) {
			// In LOADING the gradient is base colour with a single progress-colour band; with no
			// positions given, the five colours spread evenly, putting that band at three quarters
			// of the circle.
			float sweep = (float) (progress * 1.0 / maxProgress * 360);
			gradientShader = new SweepGradient(innerCircleWidth / 2, innerCircleHeight / 2,
					new int[] { baseColor, baseColor, baseColor, progressColor, baseColor }, null);
			// A new Paint is copied from paint for each frame, so the shader never reaches paint
			// while the stroke settings carry over.
			gradientPaint = new Paint(paint);
			gradientPaint.setShader(gradientShader);
			canvas.drawArc(arcRect, startAngle, sweep, false, gradientPaint);
		} else if(state.ordinal()>= BarState.PROGRESS.ordinal() && state.ordinal() <= BarState.PROGRESS_END.ordinal()) {
			float sweep = (float) (progress * 1.0 / maxProgress * 360);
			// Stops are fixed positions around the whole circle counted from 3 o'clock, not scaled
			// to the sweep; the hard red-to-white edge near 0.25 falls at 90 degrees, where the
			// arc starts.
			gradientShader = new SweepGradient(innerCircleWidth / 2, innerCircleHeight / 2,
					new int[] { Color.RED, Color.parseColor("#860404"), Color.WHITE, baseColor, progressColor, Color.parseColor("#FB8282"), Color.RED }, 
					new float[]{0, 0.249f, 0.250f, 0.251f, 0.75f, 0.850f, 1.000f});
			gradientPaint = new Paint(paint);
			gradientPaint.setShader(gradientShader);
			canvas.drawArc(arcRect, startAngle, sweep, false, gradientPaint);
		}
		if (showText) {
			paint.setStrokeWidth(1);
			// The 00.00 pattern pads to two integer and two fraction digits, so 5.5 shows as
			// 05.50%.
			String text = decimalFormat.format(progress) + "%";
			int textHeight = innerCircleHeight / 4;
			paint.setTextSize(textHeight);
			int textWidth = (int) paint.measureText(text, 0, text.length());
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(0xff62E96E);
			canvas.drawText(text, innerCircleWidth / 2 - textWidth / 2, innerCircleHeight / 2 + textHeight / 2, paint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMaxProgress(double maxProgress) {
		this.maxProgress = maxProgress;
	}
	
	public void setOnProgressChangedListener(OnProgressListener l) {
		progressListener = l;
	}

	public void setProgress(double progress) {
		this.progress = progress;
		invalidate();
	}
	
	public void setProgressNotInUiThread(double progress) {
		this.progress = progress;
		postInvalidate();
	}
}

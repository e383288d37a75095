/*
 * Animated red bar gauge. setIncrementProgress works out the target top and the step, resets the
 * rectangle and posts message 1 to TemptureComponent2Handler, which moves progressRect's top.
 * onDraw paints whatever rectangle is current, and nothing before the first call.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar gauge drawn as one rectangle whose bottom stays on baseY while TemptureComponent2Handler
 * raises its top to targetTop in totalTicks steps of 100 ms.
 */
public class TemptureComponent2 extends View {
	int tick;
	int totalTicks = 10;
	float baseY;
	float targetTop;
	double step;
	boolean animating;
	RectF progressRect;
	Handler handler = new TemptureComponent2Handler(this);
	private Paint paint = new Paint();

	public TemptureComponent2(Context context) {
		this(context, null);
	}

	public TemptureComponent2(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
	}

	/**
	 * Raises the bar to progress percent of the view height; reads getHeight(), so call after
	 * layout.
	 */
	public void setIncrementProgress(int progress) {
		// Drops a pending tick, so a new call restarts from the bottom instead of running two
		// animations.
		handler.removeMessages(1);
		baseY = getHeight();
		// With height 200 and progress 50, targetTop is 100, the rise is 100 and step is about
		// 3.16.
		targetTop = baseY - baseY * progress / 100;
		// step squared times totalTicks is the full rise, as the handler moves the top by step²·tick
		step = Math.sqrt((baseY - targetTop) / totalTicks);
		// The bar starts with zero height at the bottom edge.
		progressRect = new RectF(0, baseY, getWidth(), baseY);
		tick = 0;
		animating = true;
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (progressRect != null) {
			canvas.drawRect(progressRect, paint);
		}
	}
}

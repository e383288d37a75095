/*
 * Animates the owner's slide offset from a start value to an end value over 200 ms with
 * deceleration, after an optional delay.
 */
package com.dorvotec.activity;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class SlideAnimation extends Animation {

	private float startValue;
	private float endValue;
	final BaseActivity activity;
	
	public SlideAnimation(BaseActivity activity, int startValue, 
			int endValue, int delay) {
		super();
		this.activity = activity;
		this.startValue = startValue;
		this.endValue = endValue;
		setFillEnabled(false);
		setDuration(200);
		setRepeatCount(0);
		setStartOffset(delay);
		setInterpolator(new DecelerateInterpolator());
	}
	
	@Override
	protected void applyTransformation(float times, Transformation t) {

		// times is already eased by the interpolator; for example, start 0, end 480 and times 0.5
		// give 240 px.
		float current = startValue + (endValue - startValue)*times;
		activity.setSlideOffset((int) current);

		super.applyTransformation(times, t);
	}
}

/*
 * Closes the sliding activity once its slide animation ends, as long as sliding is enabled. Below
 * Honeycomb it first turns sliding off, so the activity stays open there.
 */
package com.dorvotec.activity;

import android.os.Build;
import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener{
	
	final SlidingContainer container;
	
	SlideAnimationListener(SlidingContainer container) {
		this.container = container;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			container.owner.slideEnabled = false;
		}
		
		if (container.owner.slideEnabled){
			container.owner.closeActivity();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}

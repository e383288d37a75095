/*
 * When the splash animation ends, the screen goes to MainActivity if has_show_guide is set and to
 * GuideActivity otherwise, and the splash finishes either way. Start and repeat events do nothing.
 */
package com.dorvotec.main;

import android.content.Intent;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity splash;

	SplashAnimationListener(SplashActivity splashActivity) {
		splash = splashActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GuideSkipListener writes this key as true, and a missing key reads as false, so a first
		// launch shows the guide.
		if (splash.settings.getBoolean("has_show_guide")) {
			splash.loaded = true;
			Intent mainIntent = new Intent(splash, MainActivity.class);
			splash.activity.startActivity(mainIntent);
			splash.activity.finish();
		} else {
			//判断是否第一次使用该应用, 是的话就显示引导页, 否则直接进入主页
			Intent guideIntent = new Intent(splash, GuideActivity.class);
			splash.activity.startActivity(guideIntent);
			splash.finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}

/*
 * Starts SplashEmptyRunnable on a background thread. At the same time it grows the logo threefold
 * while fading it to 10 percent opacity over 1.5 seconds. SplashAnimationListener handles the
 * animation's events.
 */
package com.dorvotec.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.dorvotec.R;
import com.dorvotec.utils.PreferenceHelper;
import com.dorvotec.utils.ScreenUtils;

public class SplashActivity extends Activity {
	public static final String TAG = SplashActivity.class.getSimpleName();
	boolean loaded;
	PreferenceHelper settings;
	Activity activity;
	private SplashEmptyRunnable loadTask;
	private ImageView logoView;

	private void startAnimation() {
		loadTask = new SplashEmptyRunnable(this);
		new Thread(loadTask).start();

		int width = ScreenUtils.getScreenWidth(activity);
		int height = ScreenUtils.getScreenHeight(activity);

		// The pivot is given in pixels from the logo view's top-left corner. On a 1080 by 1920
		// screen it is (540, 960), which is the screen center when the view fills the screen.
		ScaleAnimation scale = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f,
				width / 2, height / 2);
		scale.setDuration(1500);

		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
		alpha.setDuration(1500);

		AnimationSet animationSet = new AnimationSet(true);
		// fillAfter keeps the enlarged, faded last frame after the 1500 ms run instead of snapping
		// back.
		animationSet.setFillAfter(true);
		animationSet.addAnimation(scale);
		animationSet.addAnimation(alpha);
		animationSet.setAnimationListener(new SplashAnimationListener(this));
		logoView.startAnimation(animationSet);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		activity = this;
		
		settings = PreferenceHelper.getInstance(this);
		
		// Must be found before startAnimation, which animates this view.
		logoView = (ImageView) activity.findViewById(R.id.iv_welcome_logo);
		startAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadTask != null){
			loadTask = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

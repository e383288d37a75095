/*
 * Drives the splash screen through its timed animation and checks where it leads. While the
 * "has_show_guide" preference is false it goes to the three-page guide, and once the guide has
 * been finished it goes straight to the main screen. The guide's indicator dots and its start
 * button are checked as the pager moves to the last page, where a click on the button closes the
 * guide and starts the main screen.
 */
package com.dorvotec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvotec.R;
import com.dorvotec.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Runs the splash animation out and returns the screen it starts. */
	static Intent afterSplash() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// 1600 ms of main-looper time lets the splash animation run out, so the splash starts its
		// next screen and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	/**
	 * Returns the resource id that the background of indicator dot i was created from, which tells
	 * the selected drawable apart from the others.
	 */
	static int dot(GuideActivity guide, int i) {
		return shadowOf(guide.indicatorContainer.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstLaunchShowsGuideThenMainLaterLaunchesGoStraightToMain() {
		// Forces the first-launch path, because preferences set by an earlier run would otherwise
		// decide the route.
		PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("has_show_guide", false);
		Intent next = afterSplash();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		View start = guide.findViewById(R.id.bt_guide_skip);
		assertEquals(3, guide.viewPager.getAdapter().getCount());
		assertEquals(3, guide.indicatorContainer.getChildCount());
		assertEquals(R.drawable.ic_feed_online_blow, dot(guide, 0));
		assertEquals(View.GONE, start.getVisibility());

		// Jumping to the last page moves the selected dot from 0 to 2 and reveals the start
		// button, which stays gone on the earlier pages.
		guide.viewPager.setCurrentItem(2);
		assertEquals(R.drawable.ic_feed_offline, dot(guide, 0));
		assertEquals(R.drawable.ic_feed_online_blow, dot(guide, 2));
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// A second splash run, with no reset, now goes straight to the main screen, so finishing
		// the guide has been remembered.
		assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
	}
}

/*
 * Drives the swipe-to-close container with synthetic touch events and checks the slide offset and
 * whether the activity finishes. It also sets an offset on a bare BaseActivity whose content is
 * one plain View, and checks that the login email field's clear icon follows its text.
 */
package com.dorvotec.activity;

import static com.dorvotec.activity.AccountActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingContainerTest {

	/**
	 * Down at x 10, one move to toX, then up at toX, all at y 100 and 10 ms apart, so the gesture
	 * is a pure horizontal drag.
	 */
	static void drag(SlidingContainer container, float toX) {
		long t = SystemClock.uptimeMillis();
		container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		container.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
		container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
		// 500 ms of looper time lets the slide-back or close animation finish before the asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void aShortDragSlidesBackALongOneClosesTheScreen() {
		AboutUsActivity about = open(AboutUsActivity.class);
		int width = about.contentContainer.getWidth();
		assertTrue(width > 0);

		// A quarter of the width springs back to offset 0 and keeps the screen open; two thirds
		// closes it, e.g. 120 versus 320 px on a 480 px container.
		drag(about.contentContainer, width / 4);
		assertEquals(0, about.getSlideOffset());
		assertFalse(about.isFinishing());

		drag(about.contentContainer, width * 2 / 3);
		assertTrue(about.isFinishing());
	}

	@Test
	public void aScreenSetUpWithAViewSlides() {
		// A content view set after setup must still take a slide offset and report it back.
		BaseActivity screen = Robolectric.setupActivity(BaseActivity.class);
		screen.setContentView(new View(screen));
		screen.setSlideOffset(40);
		assertEquals(40, screen.getSlideOffset());
	}

	@Test
	public void aFieldsClearIconShowsWithTextAndClearsIt() {
		LoginActivity login = open(LoginActivity.class);
		EditText email = (EditText) login.findViewById(R.id.edit_email);
		View clear = login.findViewById(R.id.btn_email_clear);
		// The icon is visible while the field has text and hidden again once a click empties it.
		email.setText("a@b.co");
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", email.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
	}
}

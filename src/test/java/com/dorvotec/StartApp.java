/*
 * Drives the app one screen at a time: each activity is built from the intent the previous one
 * started, the main looper is advanced so its delayed work runs, and the visible texts are
 * printed. The walk stops when a screen starts nothing more, or on the main screen after the
 * optional measurement.
 */
package com.dorvotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.main.GuideActivity;
import com.dorvotec.main.MainActivity;
import com.dorvotec.main.SplashActivity;
import com.dorvotec.probe.Probe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric, from its launcher activity and follows the
 * screens it opens, printing each screen's name and the texts it shows. On the guide it pages to
 * the end and taps the start button. On the main screen, with -Dprobe=OBJECT,ROOM (°C), it plugs
 * the probe stand-in in and taps the sensor button.
 *
 *     mvn test -Dtest=StartApp [-Dprobe=36.5,25.1]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.setupActivity(SplashActivity.class);
		while (screen != null) {
			// Moves the looper clock two seconds ahead, so posts delayed by up to that long run
			// before the screen is printed.
			idle(2000);
			print(screen);
			if (screen instanceof GuideActivity) {
				ViewPager pages = (ViewPager) screen.findViewById(R.id.vp_guide_container);
				// Starts at 1 because page 0 was already printed above.
				for (int i = 1; i < pages.getAdapter().getCount(); i++) {
					pages.setCurrentItem(i);
					idle(500);
					print(screen);
				}
				screen.findViewById(R.id.bt_guide_skip).performClick();
			} else if (screen instanceof MainActivity) {
				measure(screen);
				return;
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			// The recorded intent is passed on, so the next screen sees its extras; a screen that
			// starts nothing ends the loop.
			screen = next == null ? null : Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void measure(Activity main) throws InterruptedException {
		String probe = System.getProperty("probe");
		if (probe == null || probe.isEmpty()) {
			return;
		}
		// Object temperature first, then room, e.g. 36.5,25.1; a value without a comma throws on
		// temps[1].
		String[] temps = probe.split(",");
		Probe.plugIn(main, Float.parseFloat(temps[0]), Float.parseFloat(temps[1]));
		idle(500);
		main.findViewById(R.id.sensor_button).performClick();
		// The recording runs on its own thread for about two seconds.
		for (int i = 0; i < 40; i++) {
			// Forty rounds of real sleep plus looper time, about four seconds, let the recording
			// thread work while its posts to the main thread are delivered.
			Thread.sleep(100);
			idle(100);
		}
		print(main);
		Probe.unplug(main);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		printTexts(screen.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		// isShown is false for a view under any hidden ancestor, so whole hidden subtrees are
		// skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}

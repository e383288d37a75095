/*
 * Checks that pressing the sensor button on the thermometer page, with a probe plugged in that
 * reports 36.5 °C, fills in the raw Celsius reading, its Fahrenheit conversion, the mercury column
 * and the nickname. After every test the probe is unplugged, so later tests start without one.
 */
package com.dorvotec.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorvotec.R;
import com.dorvotec.probe.Probe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThermometerFragmentTest {

	@After
	public void unplug() {
		// Runs after each test, so a probe plugged into the shared application here is never left
		// attached for the next test.
		Probe.unplug(RuntimeEnvironment.getApplication());
	}

	@Test
	public void measureSetsMercuryAndBubble() throws Exception {
		TemperatureCircleFragmentTest.showMain();
		final ThermometerFragment page = ThermometerFragment.getInstance();
		// The probe is plugged in only after the main screen is up, and the main looper is then
		// idled so the page can react before the button is clicked.
		Probe.plugIn(RuntimeEnvironment.getApplication(), 36.5f, 25.1f);
		shadowOf(Looper.getMainLooper()).idle();
		page.getView().findViewById(R.id.sensor_button).performClick();
		// The reading arrives asynchronously, so this polls until the raw text shows it; 36.5 ×
		// 9/5 + 32 = 97.7, which is the Fahrenheit text checked next.
		TemperatureCircleFragmentTest.waitUntil(() -> "36.5°C".equals(TemperatureCircleFragmentTest.text(page, R.id.raw)));
		assertEquals("97.7°F", TemperatureCircleFragmentTest.text(page, R.id.text));
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.mercuryView).getVisibility());
		assertEquals("Thermometer", TemperatureCircleFragmentTest.text(page, R.id.nickname));
	}
}

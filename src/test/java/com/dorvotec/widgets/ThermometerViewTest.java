/*
 * Lays the thermometer view out at 600 × 1085 px, shows 37 °C, and checks the mercury column
 * height and both readings. This is done once after two layout passes and once after a single
 * pass. Two seconds of looper time let the column settle before its height is read.
 */
package com.dorvotec.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorvotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThermometerViewTest {

	@Test
	public void readingSetsColumnAndBothUnits() {
		ThermometerView view = new ThermometerView(RuntimeEnvironment.getApplication());
		// a second layout pass keeps the sizes
		for (int i = 0; i < 2; i++) {
			view.forceLayout();
			view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1085, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 600, 1085);
		}
		// Worked case: 37/100 × 680 + 25 = 276.6, which gives the 276 px height asserted below.
		view.showTemperature(37);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// 680/1085 of the height for 0-100 plus a 25/1085 base
		assertEquals(276, view.mercuryView.getLayoutParams().height);
		// 37 × 9/5 + 32 = 98.6, and both units are shown with one decimal.
		assertEquals("37.0°C", view.rawValueText.getText().toString());
		assertEquals("98.6°F", view.convertedValueText.getText().toString());
	}

	@Test
	public void firstLayoutSizesTheImagesAndColumn() {
		ThermometerView view = new ThermometerView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1085, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 600, 1085);
		// the tube image is 451 wide at a height of 1085
		assertEquals(451, view.findViewById(R.id.frame).getWidth());
		// The same 276 px after a single layout shows that the first pass already sizes the
		// column.
		view.showTemperature(37);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(276, view.mercuryView.getLayoutParams().height);
	}
}

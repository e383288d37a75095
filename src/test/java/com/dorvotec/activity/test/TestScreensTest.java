/*
 * Starts the three test screens and checks their widgets, including a start under a locale whose
 * decimal separator is a comma. It checks that the range chart gives back its whole source list
 * when it spans several pages, and where the thermometer view draws its labels by recording
 * drawText calls on a Canvas subclass.
 */
package com.dorvotec.activity.test;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorvotec.R;
import com.dorvotec.widgets.temp.ThermometerView;
import com.dorvotec.widgets.temp.data.Reading;
import com.dorvotec.widgets.temp.data.ScreenInfo;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

	@Test
	public void theThreeTestScreensStart() {
		Robolectric.setupActivity(TestActivity3.class);
		TestCirclePBActivity circles = Robolectric.setupActivity(TestCirclePBActivity.class);
		// The activity's thermometer field is the very view in the layout.
		assertEquals(circles.thermometer, circles.findViewById(R.id.thermometer_tlc));
		TestLinearChartActivity line = Robolectric.setupActivity(TestLinearChartActivity.class);
		// The chart's private data field holds 30 x values.
		LineData data = ReflectionHelpers.getField(line.findViewById(R.id.linearChart1), "data");
		assertEquals(30, data.getXVals().size());
	}

	@Test
	public void theCircleScreenStartsWhereTheDecimalSeparatorIsAComma() {
		Locale locale = Locale.getDefault();
		// The previous locale is restored in finally, so later tests keep it even when the start
		// throws.
		Locale.setDefault(Locale.GERMANY);
		try {
			Robolectric.setupActivity(TestCirclePBActivity.class);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void rangeChartGivesBackEveryPageOfItsSource() {
		TestCirclePBActivity circles = Robolectric.setupActivity(TestCirclePBActivity.class);
		List<Reading> source = new ArrayList<Reading>();
		// Three pages' worth of columns; getSourceData must return a list equal to the one set,
		// not only the current page.
		for (int i = 0; i < 3 * ScreenInfo.getColumnCount(); i++) {
			source.add(new Reading(new Date(), 36.5f));
		}
		circles.rangeChart.setSourceData(source);
		assertEquals(source, circles.rangeChart.getSourceData());
	}

	@Test
	public void thermometerLabelsSitOnTheirFillLevels() {
		ThermometerView view = new ThermometerView(RuntimeEnvironment.getApplication());
		// Laying out at 200 by 1085 fixes the height that the label positions are measured
		// against.
		view.layout(0, 0, 200, 1085);
		final List<String> labels = new ArrayList<String>();
		view.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				labels.add(text + "@" + (int) y);
			}
		});
		// bands of 108 px up from 977, where 35 fills to; each label 4 px below its tick
		assertEquals(Arrays.asList("35@981", "36@873", "37@765", "38@657", "39@549", "40@441", "41@333",
				"42@225"), labels);
	}
}

package com.dorvotec.activity.test;

import static org.junit.Assert.assertEquals;

import com.dorvotec.R;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

	@Test
	public void theThreeTestScreensStart() {
		Robolectric.setupActivity(TestActivity3.class);
		TestCirclePBActivity circles = Robolectric.setupActivity(TestCirclePBActivity.class);
		assertEquals(circles.thermometer, circles.findViewById(R.id.thermometer_tlc));
		TestLinearChartActivity line = Robolectric.setupActivity(TestLinearChartActivity.class);
		LineData data = ReflectionHelpers.getField(line.findViewById(R.id.linearChart1), "data");
		assertEquals(30, data.getXVals().size());
	}

	@Test
	public void theCircleScreenStartsWhereTheDecimalSeparatorIsAComma() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			Robolectric.setupActivity(TestCirclePBActivity.class);
		} finally {
			Locale.setDefault(locale);
		}
	}
}

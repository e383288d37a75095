/*
 * Checks that the date picker's three wheels keep the day inside the chosen month, clamping it
 * when a month or year change makes it too large. It also checks that getDate, getDateString and
 * the change listener all report the same date.
 */
package com.dorvotec.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerViewTest {

	@Test
	public void dayWheelKeepsInsideTheMonthAndDateAgreesWithString() {
		DatePickerView picker = new DatePickerView(RuntimeEnvironment.getApplication(),
				new GregorianCalendar(2000, 0, 31).getTime());
		List<Date> reported = new ArrayList<>();
		picker.setPickNumChangeListener(reported::add);
		assertEquals("2000-01-31", picker.getDateString());

		// Worked case: 31 January 2000 moved to February clamps to the 29th, since 2000 is a leap
		// year; moving on to 2001 clamps again to the 28th.
		picker.monthWheel.setCurrentItem(1);
		assertEquals("2000-02-29", picker.getDateString());
		picker.yearWheel.setCurrentItem(picker.yearWheel.getCurrentItem() + 1);
		assertEquals("2001-02-28", picker.getDateString());
		picker.monthWheel.setCurrentItem(2);
		// Wheel items are zero-based, so month item 2 is March and day item 30 is the 31st.
		picker.dayWheel.setCurrentItem(30);
		assertEquals("2001-03-31", picker.getDateString());

		assertEquals(picker.getDateString(), new SimpleDateFormat("yyyy-MM-dd").format(picker.getDate()));
		// The listener's last report must equal the picker's current date.
		assertEquals(picker.getDate(), reported.get(reported.size() - 1));
	}
}

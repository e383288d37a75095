/*
 * Seeds temperature readings for two members, opens the history screen for the member named in
 * preferences, and reads the chart's LineData by reflection to count plotted points. The range
 * popup under the right title button changes which window of readings loads, and waitUntil from
 * CreateProfileActivityTest pumps the looper until a reload lands.
 */
package com.dorvotec.activity;

import static com.dorvotec.activity.CreateProfileActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.dorvotec.R;
import com.dorvotec.db.DaoFactory;
import com.dorvotec.db.TempHistoryDao;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.utils.PreferenceHelper;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryMainActivityTest {

	/**
	 * current_memberId in this helper decides whose readings the screen loads.
	 */
	final PreferenceHelper settings = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());

	/**
	 * daysAgo 0 keeps the current time; earlier days are pinned to noon so the reading falls
	 * inside that day whatever hour the test runs.
	 */
	static void add(String id, String memberId, float temp, int daysAgo) {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.DATE, -daysAgo);
		if (daysAgo > 0)
			at.set(Calendar.HOUR_OF_DAY, 12);
		TempHistory h = new TempHistory(id, memberId, 25f, temp, null, null, 0, 0, at.getTime());
		DaoFactory.getDaoSession(RuntimeEnvironment.getApplication()).getTempHistoryDao().insert(h);
	}

	static LineData data(HistoryMainActivity a) {
		// Reads the chart's private data field; it stays null until the screen hands the chart
		// data.
		return ReflectionHelpers.getField(a.findViewById(R.id.line_chart), "data");
	}

	static int points(HistoryMainActivity a) {
		// Number of y values in the first data set, one per plotted reading.
		return data(a).getDataSets().get(0).getYVals().size();
	}

	@Test
	public void chartShowsTheMembersReadingsAndTheRangePopupSwitchesLoads() throws Exception {
		settings.putString("current_memberId", "A");
		add("h1", "A", 36.6f, 0);
		add("h2", "A", 37.2f, 1);
		add("h3", "A", 38f, 9);
		add("h4", "B", 39f, 0);
		HistoryMainActivity a = Robolectric.setupActivity(HistoryMainActivity.class);
		waitUntil(() -> data(a) != null);
		// By default only A's reading from today shows, h1 at 36.6; B's reading from today is left
		// out by member.
		assertEquals(36.6f, data(a).getDataSets().get(0).getYVals().get(0).getVal(), 0.01f);
		assertEquals(1, points(a));

		a.findViewById(R.id.right).performClick();
		RadioGroup range = (RadioGroup) a.rangePopup.getContentView().findViewById(R.id.range_group);
		range.check(R.id.rb_today_ST);
		// Checking rb_today_ST loads three points, A's h1, h2 and h3; B's h4 never appears.
		waitUntil(() -> points(a) == 3);
		a.findViewById(R.id.right).performClick();
		((RadioGroup) a.rangePopup.getContentView().findViewById(R.id.range_group)).check(R.id.rb_month_ST);
		// Checking rb_month_ST loads one point, h2 at 37.2, and sets the right title text to
		// "Yesterday".
		waitUntil(() -> points(a) == 1);
		assertEquals(37.2f, data(a).getDataSets().get(0).getYVals().get(0).getVal(), 0.01f);
		assertEquals("Yesterday", a.rightTextView.getText().toString());
	}

	@Test
	public void noCurrentMemberShowsATipAndNoChart() {
		// With an empty current member the screen toasts and the chart never gets data, so the
		// check needs no waiting.
		settings.putString("current_memberId", "");
		HistoryMainActivity a = Robolectric.setupActivity(HistoryMainActivity.class);
		assertEquals("Choose a member first", ShadowToast.getTextOfLatestToast());
		assertEquals(null, data(a));
	}
}

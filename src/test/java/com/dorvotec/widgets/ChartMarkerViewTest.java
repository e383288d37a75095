/*
 * Checks how the chart marker chooses its bubble background and offsets. The entry's index against
 * the x count chooses left, centred or right. Its value against the midpoint of the set range
 * chooses above or below the point. The helper lays the marker out at 200 × 80 px, so each offset
 * can be read against that size.
 */
package com.dorvotec.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorvotec.R;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartMarkerViewTest {

	private ChartMarkerView marker;

	// Shows the entry on a marker 200 x 80 px; returns background id, x and y offsets
	private int[] show(int index, float value) {
		// This Entry constructor takes the value first and the index second, with "t" as attached
		// data.
		marker.refreshContent(new Entry(value, index, "t"), 0);
		marker.layout(0, 0, 200, 80);
		// The background sits on the parent of marker_content, not on the marker view itself.
		View box = (View) marker.findViewById(R.id.marker_content).getParent();
		return new int[] { shadowOf(box.getBackground()).getCreatedFromResId(), marker.getXOffset(), marker.getYOffset() };
	}

	@Test
	public void backgroundAndOffsetsFollowPositionAndValue() {
		marker = new ChartMarkerView(RuntimeEnvironment.getApplication(), R.layout.marker_view);
		marker.setXCount(5);
		marker.setPoint(38f, 36f);
		// marker_offset is 15dp; at or below the 37 midpoint the marker sits above the point
		assertArrayEquals(new int[] { R.drawable.linechar_bubble_marker_up_left, -15, -80 }, show(0, 36.5f));
		assertArrayEquals(new int[] { R.drawable.linechar_bubble_marker_down_left, -15, 0 }, show(0, 37.5f));
		// Index 4 of 5 is rightmost, so x is -(200 - 15) = -185; the middle index 2 centres the
		// marker, giving -100, half the width.
		assertArrayEquals(new int[] { R.drawable.linechar_bubble_marker_up_right, -185, -80 }, show(4, 37f));
		assertArrayEquals(new int[] { R.drawable.linechar_bubble_marker_down_right, -185, 0 }, show(4, 38f));
		assertArrayEquals(new int[] { R.drawable.linechar_bubble_marker_up, -100, -80 }, show(2, 36f));
		assertArrayEquals(new int[] { R.drawable.linechar_bubble_marker_down, -100, 0 }, show(2, 37.1f));
		// no range set: above the point whatever the value
		marker.setPoint(0f, 0f);
		// With both bounds at 0, even a value of 5 keeps y at -80.
		assertEquals(-80, show(2, 5f)[2]);
	}
}

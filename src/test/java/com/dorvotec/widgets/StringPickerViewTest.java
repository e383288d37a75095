/*
 * Checks the single-wheel string picker. The wheel position picks the string, and the two buttons
 * reach the hide and finish listeners in click order. setOptions replaces both the list and the
 * selected position.
 */
package com.dorvotec.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StringPickerViewTest {

	@Test
	public void wheelPicksItemAndButtonsReachTheirListeners() {
		StringPickerView picker = new StringPickerView(RuntimeEnvironment.getApplication(),
				new String[] { "A", "B", "O", "AB" }, 2);
		List<String> calls = new ArrayList<>();
		picker.setPickNumChangeListener(index -> calls.add("num " + index));
		picker.setHideBottomListener(() -> calls.add("hide"));
		picker.setFinishBottomListener(() -> calls.add("finish"));
		assertEquals("O", picker.getString());

		// Moving the wheel reports index 3 to the change listener before any button is clicked.
		picker.wheelView.setCurrentItem(3);
		assertEquals("AB", picker.getString());
		// Calls are recorded in order, so the first click must reach hide and the second must
		// reach finish.
		picker.findViewById(2131361992).performClick();
		picker.findViewById(2131361991).performClick();
		assertEquals(List.of("num 3", "hide", "finish"), calls);

		// The new options take effect at once, with the selection at the given index 1.
		picker.setOptions(new String[] { "男", "女" }, 1);
		assertEquals("女", picker.getString());
		assertEquals(1, picker.getPosition());
	}
}

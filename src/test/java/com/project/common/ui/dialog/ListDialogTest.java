/*
 * Checks, under Robolectric, that clicking the second row of the list a ListDialog shows passes
 * index 1 to its OnItemSelectedListener and leaves the dialog closed.
 */
package com.project.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.project.common.ui.ViewIds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {

	/**
	 * Starts at -1, which no row has, so the assertion fails if the listener never runs.
	 */
	private int chosen = -1;

	@Test
	public void choiceReachesListenerAndClosesDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog dialog = ListDialog.show(activity, null, Arrays.asList("photo", "gallery"), true, false,
				new OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						chosen = index;
					}
				});
		ListView list = (ListView) dialog.findViewById(ViewIds.base_lv);
		// Position 1 is "gallery", the second of the two labels.
		list.performItemClick(null, 1, 1);
		assertEquals(1, chosen);
		assertFalse(dialog.isShowing());
	}
}

/*
 * Each time the blood type picker moves, copies its current text into the given view and its
 * position into bloodTypeIndex, so the index follows scrolling and not only confirmation.
 */
package com.dorvotec.activity;

import android.widget.TextView;

import com.dorvotec.widgets.OnPickNumListener;

class PickerChangeListener implements OnPickNumListener {
	private final TextView view;

	final CreateProfileActivity activity;

	PickerChangeListener(CreateProfileActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onNumChanged(int index) {
		view.setText(activity.bloodPicker.getString());
		activity.bloodTypeIndex = activity.bloodPicker.getPosition();
	}
}

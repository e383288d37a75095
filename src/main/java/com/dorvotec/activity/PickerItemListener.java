/*
 * Mirrors the sex picker as it moves: its current text goes into the given view and its position
 * into the activity's sexIndex.
 */
package com.dorvotec.activity;

import android.widget.TextView;

import com.dorvotec.widgets.OnPickNumListener;

class PickerItemListener implements OnPickNumListener {
	private final TextView view;

	final CreateProfileActivity activity;

	PickerItemListener(CreateProfileActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onNumChanged(int index) {
		view.setText(activity.sexPicker.getString());
		activity.sexIndex = activity.sexPicker.getPosition();
	}
}

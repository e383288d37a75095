/*
 * On confirm, closes the blood popup if there is one, then writes the picker's current text to the
 * view and its position to bloodTypeIndex.
 */
package com.dorvotec.activity;

import android.widget.TextView;

import com.dorvotec.widgets.OnFinishListener;

class PickerConfirmListener implements OnFinishListener {
	private final TextView view;

	final CreateProfileActivity activity;

	PickerConfirmListener(CreateProfileActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onFinish() {
		if (activity.bloodPopup != null)
			activity.bloodPopup.dismiss();
		view.setText(activity.bloodPicker.getString());
		activity.bloodTypeIndex = activity.bloodPicker.getPosition();
	}
}

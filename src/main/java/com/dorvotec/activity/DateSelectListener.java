/*
 * Runs when date picking is finished. It closes the date popup if one exists, then copies the
 * picker's date text into the view and its value into the owner's birthday.
 */
package com.dorvotec.activity;

import android.widget.TextView;

import com.dorvotec.widgets.OnFinishListener;

class DateSelectListener implements OnFinishListener{
	
	final CreateProfileActivity owner;
	private final TextView dateView;
	
	DateSelectListener(CreateProfileActivity owner, TextView dateView) {
		this.owner = owner;
		this.dateView = dateView;
	}

	@Override
	public void onFinish() {
		if (owner.datePopup != null){
			owner.datePopup.dismiss();
		}
		dateView.setText(owner.datePicker.getDateString());
		owner.birthday = owner.datePicker.getDate();
	}
	
}

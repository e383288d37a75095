/*
 * Tracks the date picker as it changes on CreateProfileActivity, showing its formatted date in the
 * given view and storing it as the birthday. The passed date is not used; both values are read
 * from owner.datePicker.
 */
package com.dorvotec.activity;

import android.widget.TextView;

import com.dorvotec.widgets.OnDateSelectedListener;

import java.util.Date;

class DateChangeListener implements OnDateSelectedListener{
	
	final CreateProfileActivity owner;
	private final TextView dateView;
	
	DateChangeListener(CreateProfileActivity owner, TextView dateView){
		this.owner = owner;
		this.dateView = dateView;
	}

	@Override
	public void onDateSelected(Date date) {
		dateView.setText(owner.datePicker.getDateString());
		owner.birthday = owner.datePicker.getDate();
	}

}

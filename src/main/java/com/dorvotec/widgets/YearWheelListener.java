/*
 * Reports the owner's full current date to the given listener on every change of the watched
 * wheel, and ignores the indexes passed in.
 */
package com.dorvotec.widgets;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class YearWheelListener implements OnWheelChangedListener {
	private final OnDateSelectedListener listener;
	final DatePickerView owner;

	YearWheelListener(DatePickerView view, OnDateSelectedListener l) {
		owner = view;
		listener = l;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue,
			int newValue) {
		listener.onDateSelected(owner.getDate());
	}
}

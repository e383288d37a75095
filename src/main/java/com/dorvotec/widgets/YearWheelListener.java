package com.dorvotec.widgets;

import kankan.wheel.widget.WheelView;

class YearWheelListener implements kankan.wheel.widget.b {
	private final OnDateSelectedListener listener;
	final DatePickerView owner;

	YearWheelListener(DatePickerView view, OnDateSelectedListener l) {
		owner = view;
		listener = l;
	}

	@Override
	public void a(WheelView wheel, int oldValue,
			int newValue) {
		// Reports the owner's whole current date, not newValue; a null listener throws.
		listener.onDateSelected(owner.getDate());
	}
}

/*
 * Rebuilds the day wheel on each change of a watched wheel by passing all three of the owner's
 * date wheels to updateDays.
 */
package com.dorvotec.widgets;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DateWheelListener implements OnWheelChangedListener {

	final DatePickerView owner;

	DateWheelListener(DatePickerView view) {
		owner = view;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue,
			int newValue) {
		owner.updateDays(owner.yearWheel, owner.monthWheel, owner.dayWheel);
	}
}

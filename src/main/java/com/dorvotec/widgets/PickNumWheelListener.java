/*
 * Reports the string picker wheel's current item index to the given listener on every change,
 * reading the index from the wheel rather than from newValue.
 */
package com.dorvotec.widgets;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class PickNumWheelListener implements OnWheelChangedListener {
	final StringPickerView owner;
	
	private final OnPickNumListener listener;

	PickNumWheelListener(StringPickerView view, OnPickNumListener l) {
		owner = view;
		listener = l;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		listener.onNumChanged(owner.wheelView.getCurrentItem());
	}
}

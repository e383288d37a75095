/*
 * Calls the owner date picker's finish listener on click and does nothing while none is set.
 */
package com.dorvotec.widgets;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final DatePickerView owner;

	NegativeClickListener(DatePickerView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (owner.finishListener != null)
			owner.finishListener.onFinish();
	}
}

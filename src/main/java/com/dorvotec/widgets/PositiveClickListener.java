/*
 * Calls the owner date picker's hide listener on click and does nothing while none is set.
 */
package com.dorvotec.widgets;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final DatePickerView owner;

	PositiveClickListener(DatePickerView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (owner.hideListener != null)
			owner.hideListener.onHide();
	}
}

/*
 * Forwards a click to the owner string picker's hide listener and does nothing while none is set.
 */
package com.dorvotec.widgets;

import android.view.View;

class HideClickListener implements View.OnClickListener {
	final StringPickerView owner;
	
	HideClickListener(StringPickerView view){
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (owner.hideListener != null) {
			owner.hideListener.onHide();
		}
	}
}

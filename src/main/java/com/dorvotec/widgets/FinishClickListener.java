/*
 * Forwards a click to the owner string picker's finish listener and does nothing while none is
 * set.
 */
package com.dorvotec.widgets;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final StringPickerView owner;
	
	FinishClickListener(StringPickerView view){
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (owner.finishListener != null) {
			owner.finishListener.onFinish();
		}
	}
}

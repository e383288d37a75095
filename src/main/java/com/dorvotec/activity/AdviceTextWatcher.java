/*
 * Keeps the advice screen's clear button and character counter in step with the text as it is
 * typed; only onTextChanged does any work.
 */
package com.dorvotec.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
* 意见反馈
*/
class AdviceTextWatcher implements TextWatcher{
	
	final AdviceActivity owner;
	
	AdviceTextWatcher(AdviceActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		
		if (length == 0){
			owner.clearButton.setVisibility(View.GONE);
		} else {
			owner.clearButton.setVisibility(View.VISIBLE);
		}
		
		// The counter shows the length over a fixed 100, so 37 characters shows "37/100"; the 100
		// is not enforced here.
		owner.counterView.setText(length + "/" + 100);
	}
	
}

/*
 * Keeps the note screen's clear button and character counter in step with the text as it is typed;
 * the before and after hooks do nothing.
 */
package com.dorvotec.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NoteTextWatcher implements TextWatcher {
	final NoteActivity activity;

	NoteTextWatcher(NoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		if (length == 0)
			activity.clearButton.setVisibility(View.GONE);
		else
			activity.clearButton.setVisibility(View.VISIBLE);
		// The counter shows the length over a fixed 100, so 37 characters read 37/100.
		activity.countText.setText(length + "/" + 100);
	}
}

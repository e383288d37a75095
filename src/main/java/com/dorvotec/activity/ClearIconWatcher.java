package com.dorvotec.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a field's clear icon while the field has text; subclasses hand the icon the listener that clears it.
 */
class ClearIconWatcher implements TextWatcher {

	final ImageView clearIcon;

	ClearIconWatcher(ImageView clearIcon) {
		this.clearIcon = clearIcon;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (clearIcon != null) {
			clearIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}

/*
 * Text watcher that hides a field's clear icon whenever the text is empty and shows it otherwise.
 * The subclasses differ only in the click listener they give the icon.
 */
package com.dorvotec.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows a field's clear icon while the field has text; subclasses hand the icon the listener that clears it.
 */
class ClearIconWatcher implements TextWatcher {

	/** The field whose text the subclass's clear listener empties. */
	final EditText editText;
	/**
	 * May be null, in which case the watcher changes nothing.
	 */
	final ImageView clearIcon;

	ClearIconWatcher(EditText field, ImageView clearIcon) {
		this.editText = field;
		this.clearIcon = clearIcon;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (clearIcon != null) {
			// GONE rather than INVISIBLE, so the icon of an empty field takes no room in the
			// layout.
			clearIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}

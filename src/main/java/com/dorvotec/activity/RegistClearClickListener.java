/*
 * On click, empties the text field held by the login watcher; a null field makes the click do
 * nothing.
 */
package com.dorvotec.activity;

import android.view.View;

class RegistClearClickListener implements View.OnClickListener {
	final LoginTextWatcher owner;

	RegistClearClickListener(LoginTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.editText != null)
			owner.editText.setText("");
	}
}

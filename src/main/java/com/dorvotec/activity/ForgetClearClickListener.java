/*
 * On click, empties the text field held by the forget-password watcher; a null field makes the
 * click do nothing.
 */
package com.dorvotec.activity;

import android.view.View;

class ForgetClearClickListener implements View.OnClickListener {
	final ForgetPasswordTextWatcher owner;

	ForgetClearClickListener(ForgetPasswordTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.editText != null)
			owner.editText.setText("");
	}
}

/*
 * On click, empties the text field held by the nickname watcher; a null field makes the click do
 * nothing.
 */
package com.dorvotec.activity;

import android.view.View;

class LoginClearClickListener implements View.OnClickListener {
	final ProfileNicknameWatcher owner;

	LoginClearClickListener(ProfileNicknameWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.editText != null)
			owner.editText.setText("");
	}
}

/*
 * Clear-icon watcher for the login fields; the icon's clicks go to a RegistClearClickListener
 * holding this watcher.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 登录输入框: the clear icon of the email or password field.
 */
class LoginTextWatcher extends ClearIconWatcher {

	LoginTextWatcher(Context context, EditText field, ImageView clearIcon) {
		super(field, clearIcon);
		// A null icon gets no listener.
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new RegistClearClickListener(this));
		}
	}
}

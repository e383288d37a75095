/*
 * Clear-icon watcher for the forgot-password field that gives the icon a ForgetClearClickListener
 * holding this watcher.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 找回密码输入框: the clear icon of the email field.
 */
class ForgetPasswordTextWatcher extends ClearIconWatcher {

	ForgetPasswordTextWatcher(Context context, EditText field, ImageView clearIcon) {
		super(field, clearIcon);
		// A null icon gets no listener.
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new ForgetClearClickListener(this));
		}
	}
}

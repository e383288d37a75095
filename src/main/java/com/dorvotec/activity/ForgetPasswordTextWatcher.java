package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 找回密码输入框: the clear icon of the email field.
 */
class ForgetPasswordTextWatcher extends ClearIconWatcher {

	final EditText editText;

	ForgetPasswordTextWatcher(Context context, EditText field, ImageView clearIcon) {
		super(clearIcon);
		this.editText = field;
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new ForgetClearClickListener(this));
		}
	}
}

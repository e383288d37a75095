package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 注册输入框: the clear icon of a registration field.
 */
class RegistTextWatcher extends ClearIconWatcher {

	final EditText editText;

	RegistTextWatcher(Context context, EditText field, ImageView clearIcon) {
		super(clearIcon);
		this.editText = field;
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new ClearTextListener(this));
		}
	}
}

/*
 * Clear-icon watcher for the registration fields; the icon's clicks go to a ClearTextListener
 * holding this watcher.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 注册输入框: the clear icon of a registration field.
 */
class RegistTextWatcher extends ClearIconWatcher {

	RegistTextWatcher(Context context, EditText field, ImageView clearIcon) {
		super(field, clearIcon);
		// A null icon gets no listener.
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new ClearTextListener(this));
		}
	}
}

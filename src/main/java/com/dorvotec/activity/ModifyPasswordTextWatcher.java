/*
 * Clear-icon watcher for the new-password fields; the icon's clicks go to a
 * ModifyClearClickListener holding this watcher.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 修改密码输入框: the clear icon of a new password field.
 */
class ModifyPasswordTextWatcher extends ClearIconWatcher {

	ModifyPasswordTextWatcher(Context context, EditText field, ImageView clearIcon) {
		super(field, clearIcon);
		// A null icon gets no listener.
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new ModifyClearClickListener(this));
		}
	}
}

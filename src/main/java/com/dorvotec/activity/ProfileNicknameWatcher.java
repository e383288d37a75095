/*
 * Clear-icon watcher for the nickname field; the icon's clicks go to a LoginClearClickListener
 * holding this watcher.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 昵称输入框: the clear icon of the nickname field.
 */
class ProfileNicknameWatcher extends ClearIconWatcher {

	ProfileNicknameWatcher(Context context, EditText field, ImageView clearIcon) {
		super(field, clearIcon);
		// A null icon gets no listener.
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new LoginClearClickListener(this));
		}
	}
}

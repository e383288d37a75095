/*
 * Finishes a password change: it closes the loading dialog, then on success confirms and closes
 * the screen, and on any error logs it and shows a network error message.
 */
package com.dorvotec.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class ModifyPasswordCallback extends SaveCallback {
	final ModifyPasswordActivity activity;

	ModifyPasswordCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		activity.loadingDialog.dismiss();
		if (null == e) {
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.password_changed));
			activity.activity.finish();
		} else {
			e.printStackTrace();
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.network_error));
		}
	}
}

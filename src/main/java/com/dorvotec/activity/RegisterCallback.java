/*
 * Closes the loading dialog after sign-up, then confirms and finishes the screen on success, or
 * logs the error and shows the error's own message on failure.
 */
package com.dorvotec.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class RegisterCallback extends SignUpCallback {
	final RegistActivity activity;

	RegisterCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		activity.loadingDialog.dismiss();
		if (e == null) {
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.regist_succeed));
			activity.activity.finish();
		} else {
			e.printStackTrace();
			ToastUtil.show(activity.activity, e.getMessage());
		}
	}
}

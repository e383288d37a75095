/*
 * Ends a password reset request: it closes the loading dialog, then on success says the reset mail
 * was sent and closes the screen, otherwise it logs the error.
 */
package com.dorvotec.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestPasswordResetCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class PasswordResetCallback extends RequestPasswordResetCallback {
	final ForgetPasswordActivity activity;

	PasswordResetCallback(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException exception) {
		activity.loadingDialog.dismiss();
		if (exception == null) {
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.reset_password_sent_mail));
			activity.activity.finish();
		} else {
			// Any failure is shown as a network error, whatever the exception says.
			exception.printStackTrace();
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.network_error));
		}
	}
}

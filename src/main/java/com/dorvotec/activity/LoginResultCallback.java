/*
 * Handles the cloud login result: on success it stores the session details, announces the login
 * and closes the screen; on failure it shows a wrong-credentials message.
 */
package com.dorvotec.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.dorvotec.R;
import com.dorvotec.account.SyncManager;
import com.dorvotec.utils.ToastUtil;

class LoginResultCallback extends LogInCallback<AVUser> {
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVUser user, AVException exception) {
		// The loading dialog closes before either branch, so it never stays up after a result
		// arrives.
		activity.loadingDialog.dismiss();
		if (exception == null) {
			// Session details are saved only when a user object came back; a null user still
			// counts as success and greets with an empty name.
			if (user != null) {
				SyncManager.registerDevice(activity.activity);
				String token = user.getSessionToken();
				String username = user.getUsername();
				String objectId = user.getObjectId();
				ToastUtil.log(activity.tag, "username:" + username + ",objectId:" + objectId);
				activity.settings.putString("session_token", token);
				activity.settings.putString("username", username);
				activity.settings.putString("object_id", objectId);
			}
			String nickname = "";
			if (user != null) {
				nickname = user.getUsername();
			}
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.welcome, nickname));
			activity.activity.sendBroadcast(new Intent(
					"com.dorvotec.ACTION_LOGIN_STATUS_CHANGED"));
			activity.activity.finish();
		} else {
			exception.printStackTrace();
			// Every failure, whatever its cause, shows the wrong username or password message.
			ToastUtil.show(activity.activity, activity.activity.getString(
					R.string.error_wrong_username_or_pwd));
		}
	}
}

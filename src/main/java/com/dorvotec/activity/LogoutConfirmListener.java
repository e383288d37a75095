/*
 * Runs when the logout dialog's item is picked. It signs the current user out, hides the logged-in
 * layout and broadcasts the login-status change so that listening screens refresh. The index is
 * not used.
 */
package com.dorvotec.activity;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.project.common.ui.dialog.OnItemSelectedListener;

/**
 * 登出
 */
class LogoutConfirmListener implements OnItemSelectedListener {
	
	final SettingActivity owner;
	
	LogoutConfirmListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index) {
		// 从leancloud中清除掉用户信息
		AVUser.logOut();
		owner.loggedInView.setVisibility(View.GONE);
		// 发送消息通知登陆注销
		owner.activity.sendBroadcast(new Intent("com.dorvotec.ACTION_LOGIN_STATUS_CHANGED"));
	}
	
}

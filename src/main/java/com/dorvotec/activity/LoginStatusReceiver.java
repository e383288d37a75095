/*
 * Refreshes SettingActivity's logged-in and logged-out layouts when the login-status broadcast
 * arrives. Any other action is ignored; SettingActivity registers it in onCreate and unregisters
 * it in onDestroy.
 */
package com.dorvotec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播
 */
class LoginStatusReceiver extends BroadcastReceiver{
	
	final SettingActivity owner;
	
	LoginStatusReceiver(SettingActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.dorvotec.ACTION_LOGIN_STATUS_CHANGED".equals(action)){
			owner.refreshLoginState();
		}
	}
	
}

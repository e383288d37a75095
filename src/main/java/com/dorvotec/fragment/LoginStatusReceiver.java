/*
 * Relays the login status changed broadcast to the menu fragment, which refreshes its login link
 * and user name; other actions are ignored.
 */
package com.dorvotec.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStatusReceiver extends BroadcastReceiver {
	
	final MenuFragment menuFragment;
	
	LoginStatusReceiver(MenuFragment menuFragment){
		this.menuFragment = menuFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.dorvotec.ACTION_LOGIN_STATUS_CHANGED".equals(intent.getAction())){
			menuFragment.updateLoginState();
		}
	}
}

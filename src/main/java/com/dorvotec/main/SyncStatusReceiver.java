/*
 * Maps sync broadcast actions to MainActivity progress steps: start gives 0, member data done
 * gives 1, and history data done gives 2. Any other action is ignored.
 */
package com.dorvotec.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SyncStatusReceiver extends BroadcastReceiver {

	final MainActivity main;

	SyncStatusReceiver(MainActivity mainActivity) {
		main = mainActivity;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		// Calling equals on the constant means a null action falls through instead of throwing.
		if ("com.dorvotec.ACTION_SYNC_MEMBER_DATA_COMPLETED".equals(intent.getAction())) {
			main.updateProgress(1);
		} else if ("com.dorvotec.ACTION_SYNC_HISTORY_DATA_COMPLETED".equals(intent.getAction())) {
			main.updateProgress(2);
		} else if ("com.dorvotec.ACTION_SYNC_DATA_START".equals(intent.getAction())) {
			main.updateProgress(0);
		}
	}
}

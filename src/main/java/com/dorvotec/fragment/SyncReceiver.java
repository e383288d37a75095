/*
 * Reloads its fragment's member list when the member data sync completed broadcast arrives; other
 * actions are ignored.
 */
package com.dorvotec.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SyncReceiver extends BroadcastReceiver {
	
	final MemberListFragment fragment;
	
	SyncReceiver(MemberListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.dorvotec.ACTION_SYNC_MEMBER_DATA_COMPLETED".equals(intent.getAction())) {
			fragment.loadMembers();
		}
	}
}

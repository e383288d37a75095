/*
 * Result handler for the silent update check in SettingActivity. Codes 0 and 7 show the update
 * badge and any other code hides it; it shows no dialog or toast.
 */
package com.dorvotec.activity;

import android.view.View;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 更新提示
 */
class UpdateBadgeListener implements UmengUpdateListener{
	
	final SettingActivity owner;
	
	UpdateBadgeListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onUpdateReturned(int errorCode, UpdateResponse response) {
		switch (errorCode) {
		case 0:
		case 7:
			String version = response.version;
			owner.updateBadge.setVisibility(View.VISIBLE);
			break;
		default:
			owner.updateBadge.setVisibility(View.GONE);
			break;
		}
	}
	
}

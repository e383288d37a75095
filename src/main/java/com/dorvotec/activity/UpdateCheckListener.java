/*
 * Result handler for the update check started by tapping check update in SettingActivity. It turns
 * each result code into an update dialog or a toast, and codes other than 0, 1, 2, 3 and 7 are
 * ignored.
 */
package com.dorvotec.activity;

import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 更新检查
 */
class UpdateCheckListener implements UmengUpdateListener{
	
	final SettingActivity owner;
	
	UpdateCheckListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onUpdateReturned(int errorCode, UpdateResponse response) {
		switch (errorCode) {
		case 0:
			// If this version was marked as ignored, forceUpdate runs first; the dialog below is
			// shown either way.
			if (UmengUpdateAgent.isIgnore(owner.activity, response)){
				UmengUpdateAgent.forceUpdate(owner.activity);
			}
			UmengUpdateAgent.showUpdateDialog(owner.activity, response);
			break;
		case 1:
			ToastUtil.show(owner.activity, owner.activity.getString(R.string.no_wifi));
			break;
		case 2:
			UmengUpdateAgent.showUpdateDialog(owner.activity, response);
			break;
		case 3:
			ToastUtil.show(owner.activity, owner.activity.getString(R.string.already_newest_version));
			break;
		case 7:
			UmengUpdateAgent.showUpdateDialog(owner.activity, response);
			break;
		default:
			break;
		}
	}

}

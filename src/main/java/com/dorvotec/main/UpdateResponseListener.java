/*
 * Handles an update check result by showing the update dialog for status 0 and status 2. Any other
 * status does nothing, so no dialog appears.
 */
package com.dorvotec.main;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {

	final MainActivity main;

	UpdateResponseListener(MainActivity mainActivity) {
		main = mainActivity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0:
			// 有更新
			UmengUpdateAgent.showUpdateDialog(main.activity, updateInfo);
			break;
		case 2:
			// 当前网络不是WiFi
			UmengUpdateAgent.showUpdateDialog(main.activity, updateInfo);
			break;
		}
	}
}

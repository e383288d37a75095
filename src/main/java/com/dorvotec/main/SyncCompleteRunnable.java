package com.dorvotec.main;

import android.view.View;

import com.dorvotec.utils.ToastUtil;

/**
 * Ends a sync in MainActivity by hiding the progress bar and showing a completion toast. It
 * touches views, so it must run on the UI thread.
 */
class SyncCompleteRunnable implements Runnable {

	final MainActivity main;

	SyncCompleteRunnable(MainActivity mainActivity) {
		main = mainActivity;
	}

	@Override
	public void run() {
		main.progressBar.setVisibility(View.GONE);
		ToastUtil.showMessage(main.activity, "同步操作完成");
	}
}

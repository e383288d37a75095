/*
 * Handles the image source dialog's choice. Index 0 takes a photo after checking for external
 * storage, index 1 opens the gallery, and other indices do nothing. The stored context must be an
 * Activity.
 */
package com.dorvotec.utils;

import android.app.Activity;
import android.content.Context;

import com.dorvotec.R;

import com.project.common.ui.dialog.OnItemSelectedListener;

class ImageSourceListener implements OnItemSelectedListener {

	private final Context context;

	ImageSourceListener(Context context) {
		this.context = context;
	}

	@Override
	public void onItemSelected(int which) {
		if (which == 0) { // 拍照
			if (!StorageUtil.hasSdCard()) {
				ToastUtil.showMessageRes(this.context, R.string.no_sd_card);
			} else {
				ImagePickUtil.takePhoto((Activity) this.context);
			}
		} else if (which == 1) { // 从相册选取
			ImagePickUtil.pickImage((Activity) this.context);
		}
	}
}

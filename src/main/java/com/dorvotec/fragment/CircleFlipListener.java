package com.dorvotec.fragment;

import android.content.pm.ActivityInfo;
import android.widget.CompoundButton;

import com.dorvotec.utils.ToastUtil;

class CircleFlipListener implements CompoundButton.OnCheckedChangeListener {
	final TemperatureCircleFragment fragment;

	CircleFlipListener(TemperatureCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean landScape) {
		ToastUtil.log(fragment.pageName, "screen flip:" + landScape);
		if (landScape) {
			fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else {
			fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}

/*
 * Logs the toggle state and sets the activity's requested orientation: checked means reverse
 * portrait and unchecked means plain portrait. MenuFragment's setMenuVisibility reads the
 * orientation back to set the toggle.
 */
package com.dorvotec.fragment;

import android.content.pm.ActivityInfo;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.dorvotec.utils.ToastUtil;

/**
 * 屏幕旋转设置
 */
class ScreenFlipListener implements OnCheckedChangeListener {
	
	final MenuFragment fragment;
	
	ScreenFlipListener(MenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ToastUtil.log(this.fragment.pageName, "screen flip:" + isChecked);
		if (isChecked) {
			this.fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else {
			this.fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

}

/*
 * Reacts to the flip toggle by locking the host activity to upside-down portrait when checked and
 * to normal portrait when unchecked, logging each change under the fragment's page name.
 */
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
	public void onCheckedChanged(CompoundButton button, boolean flipped) {
		ToastUtil.log(fragment.pageName, "screen flip:" + flipped);
		// Only these two orientations are used; setMenuVisibility reads the orientation back to
		// set the toggle.
		if (flipped) {
			fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		} else {
			fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}

/*
 * Handles the two broadcasts that TemperatureCircleFragment registers for in onCreate. A
 * current-member change reloads the member's avatar and nickname. A wired headset plug event
 * updates the probe icon and shows a toast saying whether the plugged device has a microphone.
 */
package com.dorvotec.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class CircleReceiver extends BroadcastReceiver {
	final TemperatureCircleFragment fragment;

	CircleReceiver(TemperatureCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.dorvotec.ACTION_CURRENT_MEMBER_CHANGED".equals(intent.getAction())) {
			fragment.fetchCurrentMember();
		} else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
			// Any state other than 1, including a missing extra, is handled as unplugged, which
			// only turns the icon off.
			int state = intent.getIntExtra("state", 4);
			StringBuffer buffer = new StringBuffer();

			if (state == 1) {
				buffer.append("耳机已插入,");
				int microphone = intent.getIntExtra("microphone", 4);
				// Only a headset that reports a microphone turns the icon on.
				if (microphone == 1) {
					buffer.append("插入了带Mic的耳机");
					fragment.setHeadsetIcon(true);
					ToastUtil.show(fragment.activity, fragment.activity.getString(R.string.probe_plugged));
				} else {
					buffer.append("插入了不带Mic的耳机");
					fragment.setHeadsetIcon(false);
					ToastUtil.show(fragment.activity, fragment.activity.getString(R.string.probe_missing));
				}
			} else {
				buffer.append("耳机已拔出,");
				fragment.setHeadsetIcon(false);
			}
		}
	}

}

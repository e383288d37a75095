/*
 * Applies the settings toggle to push delivery: the choice is saved under push_state, the push
 * agent is enabled or disabled, and a toast confirms the change.
 */
package com.dorvotec.activity;

import android.widget.CompoundButton;

import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;
import com.umeng.message.PushAgent;

/**
 * 推送相关
 */
class PushToggleListener implements CompoundButton.OnCheckedChangeListener{
	
	final SettingActivity owner;
	
	PushToggleListener(SettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		PushAgent instance = PushAgent.getInstance(owner.activity);
		if (isChecked){
			// 0 means on and 1 means off; SettingActivity.initViews reads the same key to set the
			// toggle when the screen opens.
			owner.settings.putInt("push_state", 0);
			instance.enable();
			ToastUtil.show(owner.activity, owner.activity.getString(R.string.push_enabled));
		} else {
			owner.settings.putInt("push_state", 1);
			instance.disable();
			ToastUtil.show(owner.activity, owner.activity.getString(R.string.push_disabled));
		}
	}
	
}

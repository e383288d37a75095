/*
 * Click handler for the header back button that hides the soft keyboard first, then finishes the
 * owning activity.
 */
package com.dorvotec.activity;

import android.view.View;

import com.dorvotec.utils.KeyboardUtil;

/**
 * 返回点击事件
 */
class BackClickListener implements View.OnClickListener{
	
	final BaseActivity owner;
	
	BackClickListener(BaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏虚拟键盘
		KeyboardUtil.hideKeyboard(owner.activity);
		owner.finish();
	}
	
}

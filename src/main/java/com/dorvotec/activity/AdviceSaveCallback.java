/*
 * Handles the result of a background save made for AdviceActivity. The loading dialog is closed in
 * both cases. Success shows a toast and closes the screen, and failure logs the exception and
 * shows a failure toast.
 */
package com.dorvotec.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class AdviceSaveCallback extends SaveCallback{
	
	final AdviceActivity owner;
	
	AdviceSaveCallback(AdviceActivity owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVException exception) {
		owner.loadingDialog.dismiss();
		if (exception == null) {
			ToastUtil.show(owner.activity, owner.activity.getString(R.string.success));
			owner.activity.finish();
		} else {
			exception.printStackTrace();
			ToastUtil.show(owner.activity, owner.activity.getString(R.string.fail));
		}
	}
	
}

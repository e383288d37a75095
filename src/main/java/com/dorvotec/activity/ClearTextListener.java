/*
 * Clears the EditText held by a RegistTextWatcher when its clear icon is tapped, and does nothing
 * if no field is set.
 */
package com.dorvotec.activity;

import android.view.View;

/**
 * 清空输入框
 */
class ClearTextListener implements View.OnClickListener{
	
	final RegistTextWatcher owner;
	
	ClearTextListener(RegistTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.editText != null){
			owner.editText.setText("");
		}
	}
	
}

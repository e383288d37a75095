/*
 * Closes the given activity on click; BaseActivity attaches it to its action-bar back button.
 */
package com.dorvotec.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

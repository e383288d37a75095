/*
 * Dismisses the create-profile activity's blood picker popup when the hide callback fires, and
 * does nothing if there is no popup.
 */
package com.dorvotec.activity;

import com.dorvotec.widgets.OnHideListener;

class DialogDismissListener implements OnHideListener {
	final CreateProfileActivity activity;

	DialogDismissListener(CreateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHide() {
		if (activity.bloodPopup != null)
			activity.bloodPopup.dismiss();
	}
}

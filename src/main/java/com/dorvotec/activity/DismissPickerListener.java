/*
 * Closes CreateProfileActivity's sex popup when the picker asks to hide, and skips this when no
 * popup exists.
 */
package com.dorvotec.activity;

import com.dorvotec.widgets.OnHideListener;

class DismissPickerListener implements OnHideListener{
	
	final CreateProfileActivity owner;
	
	DismissPickerListener(CreateProfileActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onHide() {
		if (owner.sexPopup != null){
			owner.sexPopup.dismiss();
		}
	}
	
}

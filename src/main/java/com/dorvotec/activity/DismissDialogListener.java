/*
 * Closes CreateProfileActivity's date popup when the picker asks to hide; when there is no popup
 * it does nothing.
 */
package com.dorvotec.activity;

import com.dorvotec.widgets.OnHideListener;

class DismissDialogListener implements OnHideListener{
	
	final CreateProfileActivity owner;
	
	DismissDialogListener(CreateProfileActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onHide() {
		if (owner.datePopup != null){
			owner.datePopup.dismiss();
		}
	}
	
}

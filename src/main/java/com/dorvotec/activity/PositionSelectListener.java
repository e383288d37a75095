/*
 * When a choice in the sex picker is finished, closes its popup if present, shows the chosen text
 * in the given view and saves the chosen position as the owner's sexIndex.
 */
package com.dorvotec.activity;

import android.widget.TextView;

import com.dorvotec.widgets.OnFinishListener;

class PositionSelectListener implements OnFinishListener{
	
	final CreateProfileActivity owner;
	private final TextView positionView;
	
	PositionSelectListener(CreateProfileActivity owner, 
			TextView positionView) {
		this.owner = owner;
		this.positionView = positionView;
	}

	@Override
	public void onFinish() {
		if (owner.sexPopup != null){
			owner.sexPopup.dismiss();
		}
		positionView.setText(owner.sexPicker.getString());
		owner.sexIndex = owner.sexPicker.getPosition();
	}
	
}

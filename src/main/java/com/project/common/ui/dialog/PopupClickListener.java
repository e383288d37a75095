/*
 * Receives both the list's item taps and the cancel button's click for one dialog. Either listener
 * may be null, and whichever is set decides which callback an item reaches.
 */
package com.project.common.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * An item closes the dialog and reports its index; the cancel button only closes it.
 */
class PopupClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

	private final Dialog dialog;
	private final OnItemSelectedListener itemListener;
	private final OnChoiceListener choiceListener;

	PopupClickListener(Dialog dialog, OnItemSelectedListener itemListener, OnChoiceListener choiceListener) {
		this.dialog = dialog;
		this.itemListener = itemListener;
		this.choiceListener = choiceListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed before any callback runs, and also when neither listener is set.
		dialog.dismiss();
		if (itemListener != null) {
			itemListener.onItemSelected(position);
		}
		if (choiceListener != null) {
			choiceListener.onChoice(position);
		}
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

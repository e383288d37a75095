/*
 * Shows a progress dialog in a custom style whose content is replaced by a loading layout when it
 * is created.
 */
package com.dorvotec.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.dorvotec.R;

public class LoadingDialog extends ProgressDialog {
	
	static final String TAG = LoadingDialog.class.getName();

	/**
	 * Read only in onCreate, so a change made after the dialog is first created does not reach
	 * setCancelable.
	 */
	boolean cancelable = true;

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loading_dialog_layout);

		setCancelable(cancelable);
	}
}

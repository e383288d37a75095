package com.dorvotec.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

public class LoadingDialog extends ProgressDialog {
	
	static final String TAG = LoadingDialog.class.getName();

	boolean cancelable = true;

	public LoadingDialog(Context context) {
		super(context, 2131296365);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Replaces the layout ProgressDialog built, so it must follow super.onCreate.
		setContentView(2130903080);

		setCancelable(cancelable);
	}
}

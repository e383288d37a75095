/*
 * Waits on a background thread while another thread unpacks the font, polling the shared volatile
 * fontReady flag every 100 ms, then applies the font on the UI thread.
 */
package com.dorvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

class TypefaceWaitRunnable implements Runnable {

	private final Context context;
	private final TextView view;
	private final String fontPath;

	TypefaceWaitRunnable(Context context, TextView view, String fontPath) {
		this.context = context;
		this.view = view;
		this.fontPath = fontPath;
	}

	@Override
	public void run() {
		while (!TypefaceUtil.fontReady)
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		TypefaceUtil.applyTypefaceOnUi((Activity) context, view, fontPath);
	}
}

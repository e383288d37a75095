/*
 * Loads a font from a file path and sets it on a TextView, and is meant to run on the UI thread. A
 * missing or unreadable font file makes createFromFile throw, which is printed, and the view keeps
 * its current typeface.
 */
package com.dorvotec.utils;

import android.graphics.Typeface;
import android.widget.TextView;

class TypefaceApplyRunnable implements Runnable {

	private final String fontPath;
	private final TextView view;

	TypefaceApplyRunnable(String fontPath, TextView view) {
		this.fontPath = fontPath;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			Typeface tf = Typeface.createFromFile(fontPath);
			if (null != tf) {
				view.setTypeface(tf);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

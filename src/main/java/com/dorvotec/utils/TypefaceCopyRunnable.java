/*
 * Background task started by TypefaceUtil.loadTypeface. It unpacks the zipped font from the font
 * assets folder to fontPath, sets the shared fontReady flag so waiting threads can go on, and then
 * applies the font on the UI thread.
 */
package com.dorvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.io.File;

// 从assets解压字体文件, 完成后设置到TextView
class TypefaceCopyRunnable implements Runnable {

	private final Context context;
	private final String zipName;
	private final String fontPath;
	private final TextView view;

	TypefaceCopyRunnable(Context context, String zipName, String fontPath, TextView view) {
		this.context = context;
		this.zipName = zipName;
		this.fontPath = fontPath;
		this.view = view;
	}

	@Override
	public void run() {
		TypefaceUtil.unzipFromAssets(context, "font" + File.separator + zipName, fontPath);
		// This is set even when unpacking failed, because unzipFromAssets only prints errors.
		// Waiters stop polling, and the apply step then fails to load the font.
		TypefaceUtil.fontReady = true;
		TypefaceUtil.applyTypefaceOnUi((Activity) context, view, fontPath);
	}
}

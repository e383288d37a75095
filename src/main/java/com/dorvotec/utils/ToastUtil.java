/*
 * Shows short toasts through show and long ones through showMessage, from text or a string
 * resource, and writes debug log lines.
 */
package com.dorvotec.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示与日志
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		// The resource is resolved with the same context that shows the toast.
		show(context, context.getString(resId));
	}

	/**
	 * With a tag instead of a context the text only goes to the log.
	 */
	public static void show(String tag, String text) {
		log(tag, text);
	}

	public static void log(String tag, String text) {
		// String.valueOf turns a null text into "null" in the log.
		Log.d(tag, String.valueOf(text));
	}

	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showMessageRes(Context context, int resId) {
		showMessage(context, context.getString(resId));
	}
}

/*
 * Passes messages to Android's debug-level log under the caller's tag.
 */
package com.project.common.ui.log;

import android.util.Log;

/**
 * 日志
 */
public final class LogUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}

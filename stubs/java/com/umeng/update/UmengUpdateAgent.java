// Stand-in for the Umeng SDK's update agent: there is never a newer version (status 3).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** Status telling the listener that this is already the newest version. */
	static final int NO_UPDATE = 3;

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setAppkey(String appkey) {
	}

	public static void setChannel(String channel) {
	}

	public static void update(Context context) {
		final UmengUpdateListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					l.onUpdateReturned(NO_UPDATE, null);
				}
			});
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}

	/**
	 * Always false here, while the SDK reports whether the user chose to ignore that version.
	 */
	public static boolean isIgnore(Context context, UpdateResponse response) {
		return false;
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}

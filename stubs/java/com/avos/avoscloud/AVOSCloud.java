// Stand-in for the LeanCloud SDK: the in-process cloud store, one table of objects per class name.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVOSCloud {

	/** Class name to rows by objectId; static, so it lives as long as the process. */
	static final Map<String, Map<String, AVObject>> tables = new HashMap<String, Map<String, AVObject>>();

	public static void initialize(Context context, String applicationId, String clientKey) {
		// The in-process store needs no keys.
	}

	static Map<String, AVObject> table(String className) {
		Map<String, AVObject> table = tables.get(className);
		if (table == null) {
			table = new LinkedHashMap<String, AVObject>();
			tables.put(className, table);
		}
		return table;
	}

	/** Runs the request later on the main thread, where its callback is called. */
	static void post(Runnable request) {
		// The whole request runs on the main thread here, unlike the LeanCloud SDK, which works
		// off the main thread.
		new Handler(Looper.getMainLooper()).post(request);
	}
}

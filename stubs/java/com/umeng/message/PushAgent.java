// Stand-in for the Umeng SDK's push agent: keeps push on or off; no messages arrive.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private boolean enabled = true;

	private final TagManager tagManager = new TagManager();

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public void onAppStart() {
	}

	public void addAlias(String alias, String type) {
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	public static class TagManager {

		/**
		 * Tags are discarded here; Umeng's tag manager registers them with its server.
		 */
		public void add(String... tags) {
		}
	}
}

// Stand-in for the LeanCloud SDK: a query on one class of the in-process store, showing only rows the user may read.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches rows of one class in the AVOSCloud table on a posted task and returns copies of them;
 * its callbacks always get a null error, unlike the LeanCloud SDK, which can report request
 * failures there.
 */
public class AVQuery<T extends AVObject> {

	final String className;
	final Map<String, Object> equal = new HashMap<String, Object>();
	final Map<String, Object> atLeast = new HashMap<String, Object>();

	public AVQuery(String className) {
		this.className = className;
	}

	public AVQuery<T> whereEqualTo(String key, Object value) {
		equal.put(key, value);
		return this;
	}

	public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
		atLeast.put(key, value);
		return this;
	}

	public void findInBackground(final FindCallback<T> callback) {
		final AVUser user = AVUser.getCurrentUser();
		AVOSCloud.post(new Runnable() {
			public void run() {
				callback.done(find(user), null);
			}
		});
	}

	/** Gives the first match, or null when nothing matches. */
	public void getFirstInBackground(final GetCallback<T> callback) {
		final AVUser user = AVUser.getCurrentUser();
		AVOSCloud.post(new Runnable() {
			public void run() {
				List<T> found = find(user);
				callback.done(found.isEmpty() ? null : found.get(0), null);
			}
		});
	}

	List<T> find(AVUser user) {
		List<T> found = new ArrayList<T>();
		for (AVObject row : AVOSCloud.table(className).values()) {
			boolean match = row.allows(user);
			for (Map.Entry<String, Object> e : equal.entrySet())
				match &= e.getValue().equals(row.get(e.getKey()));
			for (Map.Entry<String, Object> e : atLeast.entrySet()) {
				Comparable value = (Comparable) row.get(e.getKey());
				match &= value != null && value.compareTo(e.getValue()) >= 0;
			}
			if (match) {
				AVObject copy = new AVObject(className);
				row.copyTo(copy);
				found.add((T) copy);
			}
		}
		return found;
	}
}

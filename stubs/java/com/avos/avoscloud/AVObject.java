// Stand-in for the LeanCloud SDK: a cloud object, saved into the in-process store of AVOSCloud.
package com.avos.avoscloud;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVObject {

	final String className;
	String objectId;
	AVACL acl;
	final Map<String, Object> data = new HashMap<String, Object>();

	public AVObject(String className) {
		this.className = className;
	}

	public void put(String key, Object value) {
		data.put(key, value);
	}

	public Object get(String key) {
		return data.get(key);
	}

	public String getString(String key) {
		return (String) data.get(key);
	}

	public int getInt(String key) {
		Object value = data.get(key);
		return value == null ? 0 : ((Number) value).intValue();
	}

	public double getDouble(String key) {
		Object value = data.get(key);
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	public Date getDate(String key) {
		return (Date) data.get(key);
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setACL(AVACL acl) {
		this.acl = acl;
	}

	public void saveInBackground(SaveCallback callback) {
		saveAllInBackground(Collections.singletonList(this), callback);
	}

	/** Saves the objects in order; the first error stops the batch and goes to the callback. */
	public static void saveAllInBackground(final List<AVObject> objects, final SaveCallback callback) {
		final AVUser user = AVUser.getCurrentUser();
		AVOSCloud.post(new Runnable() {
			public void run() {
				AVException error = null;
				for (int i = 0; i < objects.size() && error == null; i++)
					error = objects.get(i).save(user);
				if (callback != null)
					callback.done(error);
			}
		});
	}

	/** Creates a row (with a new id unless one is set) or merges the fields into the row of that id. */
	AVException save(AVUser user) {
		Map<String, AVObject> table = AVOSCloud.table(className);
		AVObject row = objectId == null ? null : table.get(objectId);
		if (row != null && !row.allows(user))
			return new AVException(403, "Forbidden to write by ACL");
		if (row == null) {
			if (objectId == null)
				objectId = UUID.randomUUID().toString().replace("-", "");
			row = new AVObject(className);
			row.objectId = objectId;
			table.put(objectId, row);
		}
		row.data.putAll(data);
		if (acl != null)
			row.acl = acl;
		return null;
	}

	boolean allows(AVUser user) {
		return acl == null || user != null && acl.ownerId.equals(user.getObjectId());
	}

	void copyTo(AVObject copy) {
		copy.objectId = objectId;
		copy.acl = acl;
		copy.data.putAll(data);
	}
}

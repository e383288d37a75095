// Stand-in for the LeanCloud SDK: called on the main thread with the first object a query found, or null.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {

	public abstract void done(T object, AVException e);
}

// Stand-in for the LeanCloud SDK: called on the main thread with the objects a query found.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {

	public abstract void done(List<T> objects, AVException e);
}

// Stand-in for the LeanCloud SDK: called on the main thread with the signed-in user, or an error.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {

	public abstract void done(T user, AVException e);
}

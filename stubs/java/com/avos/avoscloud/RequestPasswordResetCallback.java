// Stand-in for the LeanCloud SDK: called on the main thread when the request ends; null means success.
package com.avos.avoscloud;

public abstract class RequestPasswordResetCallback {

	public abstract void done(AVException e);
}

// Stand-in for the LeanCloud SDK: users kept as "_User" rows of the in-process store, and the signed-in user.
package com.avos.avoscloud;

import java.util.UUID;

public class AVUser extends AVObject {

	private static AVUser currentUser;

	private String sessionToken;

	public AVUser() {
		super("_User");
	}

	public static AVUser getCurrentUser() {
		return currentUser;
	}

	public static void logOut() {
		currentUser = null;
	}

	public String getUsername() {
		return getString("username");
	}

	public void setUsername(String username) {
		put("username", username);
	}

	public void setPassword(String password) {
		put("password", password);
	}

	public void setEmail(String email) {
		put("email", email);
	}

	public String getSessionToken() {
		return sessionToken;
	}

	/** Registers the user unless the username or the email is already taken. */
	public void signUpInBackground(final SignUpCallback callback) {
		AVOSCloud.post(new Runnable() {
			public void run() {
				AVException error = null;
				for (AVObject row : AVOSCloud.table("_User").values()) {
					if (row.get("username").equals(get("username")))
						error = new AVException(202, "Username has already been taken.");
					else if (row.get("email").equals(get("email")))
						error = new AVException(203, "Email has already been taken.");
				}
				// A successful sign-up leaves the current user unchanged here, unlike the
				// LeanCloud SDK, which signs the new user in.
				callback.done(error != null ? error : save(null));
			}
		});
	}

	/** Signs in the user whose username or email is the given name, if the password is right. */
	public static void logInInBackground(final String name, final String password,
			final LogInCallback<AVUser> callback) {
		AVOSCloud.post(new Runnable() {
			public void run() {
				for (AVObject row : AVOSCloud.table("_User").values()) {
					if (!name.equals(row.get("username")) && !name.equals(row.get("email")))
						continue;
					if (!password.equals(row.get("password"))) {
						callback.done(null, new AVException(210, "The username and password mismatch."));
						return;
					}
					AVUser user = new AVUser();
					row.copyTo(user);
					user.data.remove("password");
					user.sessionToken = UUID.randomUUID().toString();
					currentUser = user;
					callback.done(user, null);
					return;
				}
				callback.done(null, new AVException(211, "Could not find user."));
			}
		});
	}

	/** Succeeds only for the email of a registered user. */
	public static void requestPasswordResetInBackground(final String email,
			final RequestPasswordResetCallback callback) {
		AVOSCloud.post(new Runnable() {
			public void run() {
				AVException error = new AVException(205, "No user found by email.");
				for (AVObject row : AVOSCloud.table("_User").values())
					if (email.equals(row.get("email")))
						error = null;
				// Only the lookup is done here; the LeanCloud service also emails a reset link.
				callback.done(error);
			}
		});
	}
}

// Stand-in for the LeanCloud SDK: the email format check.
package com.avos.avoscloud;

public class AVUtils {

	public static boolean checkEmailAddress(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}

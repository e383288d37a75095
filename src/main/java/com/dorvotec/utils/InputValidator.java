/*
 * Checks email, password, username and nickname input as whole strings; every check returns false
 * for null.
 */
package com.dorvotec.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputValidator {

	/** name@domain.tld */
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	/** 6 to 16 characters, no spaces */
	private static final Pattern PASSWORD = Pattern.compile("\\S{6,16}");
	/** 4 to 16 letters, digits or underscores, starting with a letter */
	private static final Pattern USERNAME = Pattern.compile("[A-Za-z]\\w{3,15}");
	/** nickname: 1 to 10 characters, not only spaces */
	private static final int NICKNAME_MAX = 10;

	public static boolean isValidEmail(String email) {
		// matches() needs the whole string to fit, so trailing spaces or text after the domain
		// make it fail.
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean isValidUsername(String username) {
		return username != null && USERNAME.matcher(username).matches();
	}

	public static boolean isValidNickname(String nickname) {
		// The trim only decides emptiness; the length limit counts the untrimmed UTF-16 chars, so
		// "  ab" has length 4.
		return nickname != null && nickname.trim().length() > 0 && nickname.length() <= NICKNAME_MAX;
	}
}

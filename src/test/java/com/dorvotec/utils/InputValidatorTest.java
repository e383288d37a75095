/*
 * Pins the input rules by example. Emails need a dotted domain and no spaces, and null is
 * rejected. Passwords are 6 to 16 characters with no spaces, usernames are 4 to 16 word characters
 * starting with a letter, and nicknames are 1 to 10 characters that are not all blank. These are
 * plain JUnit tests with no Android runtime.
 */
package com.dorvotec.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputValidatorTest {

	@Test
	public void email() {
		assertTrue(InputValidator.isValidEmail("li.ming+1@mail.example.com"));
		assertFalse(InputValidator.isValidEmail("li.ming@example"));
		assertFalse(InputValidator.isValidEmail("li ming@example.com"));
		assertFalse(InputValidator.isValidEmail(null));
	}

	@Test
	public void passwordIsSixToSixteenWithoutSpaces() {
		assertTrue(InputValidator.isValidPassword("abc#12"));
		assertTrue(InputValidator.isValidPassword("abcdefgh12345678"));
		// Bounds traced: 6 characters pass and 5 fail, 16 pass and 17 fail.
		assertFalse(InputValidator.isValidPassword("abc12"));
		assertFalse(InputValidator.isValidPassword("abcdefgh123456789"));
		assertFalse(InputValidator.isValidPassword("abc 123"));
	}

	@Test
	public void usernameIsFourToSixteenWordCharsFromALetter() {
		assertTrue(InputValidator.isValidUsername("ming_01"));
		// Each rejected username breaks one rule: a leading digit, only 3 characters, a hyphen, or
		// 17 characters.
		assertFalse(InputValidator.isValidUsername("1ming"));
		assertFalse(InputValidator.isValidUsername("min"));
		assertFalse(InputValidator.isValidUsername("ming-01"));
		assertFalse(InputValidator.isValidUsername("m2345678901234567"));
	}

	@Test
	public void nicknameIsOneToTenNotBlank() {
		assertTrue(InputValidator.isValidNickname("小明"));
		assertTrue(InputValidator.isValidNickname("abcdefghij"));
		// Ten characters pass and eleven fail; the two-character non-Latin name is accepted, and
		// whitespace alone is rejected.
		assertFalse(InputValidator.isValidNickname("abcdefghijk"));
		assertFalse(InputValidator.isValidNickname("  "));
	}
}

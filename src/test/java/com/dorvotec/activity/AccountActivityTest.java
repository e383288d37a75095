/*
 * Drives the account screens through their real buttons under Robolectric: fields are filled, the
 * button is clicked, the main looper is idled so the account callbacks run, and the latest toast
 * is read as the outcome. The helpers chain into a full sign-up and sign-in, which the
 * forgotten-password and change-password tests need first.
 */
package com.dorvotec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.dorvotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types into the fields (id, text, id, text...), clicks the button, runs the callbacks; gives the last toast. */
	static String submit(Activity a, int button, Object... fields) {
		// Fields alternate view id and text, so an odd count throws on the missing text.
		for (int i = 0; i < fields.length; i += 2)
			((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		a.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static String register(String name, String email, String confirm) {
		// The password is always secret1, so any other confirm value is what makes the two differ.
		return submit(open(RegistActivity.class), R.id.submit, R.id.username, name,
				R.id.password, "secret1", R.id.confirm, confirm, R.id.email, email);
	}

	static LoginActivity login(String email, String password) {
		LoginActivity a = open(LoginActivity.class);
		submit(a, R.id.btn_login, R.id.edit_email, email, R.id.edit_password, password);
		return a;
	}

	/** Registers and signs in a new user; gives its email. */
	static String signedIn() {
		// The modulo keeps the number to at most nine digits, and the clock makes the name new for
		// each call.
		String name = "u" + System.nanoTime() % 1000000000L;
		register(name, name + "@mail.com", "secret1");
		login(name + "@mail.com", "secret1");
		return name + "@mail.com";
	}

	@Test
	public void registerThenSignIn() {
		String name = "u" + System.nanoTime() % 1000000000L, email = name + "@mail.com";
		assertEquals("Registered", register(name, email, "secret1"));
		// Same name with another email, so only the name clashes.
		assertEquals("Username has already been taken.", register(name, "x" + email, "secret1"));

		LoginActivity a = login(email, "wrong12");
		assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
		assertNull(AVUser.getCurrentUser());
		assertFalse(a.isFinishing());

		a = login(email, "secret1");
		assertEquals("Welcome, " + name, ShadowToast.getTextOfLatestToast());
		assertEquals(name, AVUser.getCurrentUser().getUsername());
		// The signed-in name is also stored under username in the activity's settings.
		assertEquals(name, a.settings.getString("username"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void malformedInputIsRefusedBeforeAnyRequest() {
		assertEquals("The two passwords differ", register("user1", "user1@mail.com", "secret2"));
		// user1 has no @, so the email check refuses it.
		login("user1", "secret1");
		assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
		assertEquals("Wrong email format", submit(open(ForgetPasswordActivity.class),
				R.id.btn_forget_submit, R.id.edit_forget_email, "nobody@"));
	}

	@Test
	public void forgottenPasswordOnlyForARegisteredEmail() {
		String email = signedIn();
		ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
		// The activity stays open after this failure and is reused for the registered email.
		assertEquals("Network error, please try again",
				submit(a, R.id.btn_forget_submit, R.id.edit_forget_email, "x" + email));
		assertFalse(a.isFinishing());
		assertEquals("A password reset mail has been sent",
				submit(a, R.id.btn_forget_submit, R.id.edit_forget_email, email));
		assertTrue(a.isFinishing());
	}

	@Test
	public void changedPasswordSignsIn() {
		String email = signedIn();
		ModifyPasswordActivity a = open(ModifyPasswordActivity.class);
		assertEquals("The two passwords differ", submit(a, R.id.btn_modify_submit,
				R.id.edit_password, "newpass1", R.id.edit_confirm_password, "newpass2"));
		// Only the confirm field is retyped; the password field still holds newpass1 from the
		// previous submit.
		assertEquals("Password changed", submit(a, R.id.btn_modify_submit, R.id.edit_confirm_password, "newpass1"));
		assertTrue(login(email, "newpass1").isFinishing());

		// With no current user, the change is refused with the expired-login message.
		AVUser.logOut();
		assertEquals("Login expired, please sign in again", submit(open(ModifyPasswordActivity.class),
				R.id.btn_modify_submit, R.id.edit_password, "newpass1", R.id.edit_confirm_password, "newpass1"));
	}
}

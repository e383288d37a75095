/*
 * Checks the settings screen's signed-in rows, update check and push toggle, and the feedback
 * screen, reusing open, signedIn, submit and text from AccountActivityTest. Sign-in state comes
 * from AVUser and reaches an already open screen through the login-status broadcast. idle runs
 * queued main-thread work so receivers, dialog actions and AVOSCloud callbacks finish before the
 * asserts.
 */
package com.dorvotec.activity;

import static com.dorvotec.activity.AccountActivityTest.open;
import static com.dorvotec.activity.AccountActivityTest.signedIn;
import static com.dorvotec.activity.AccountActivityTest.submit;
import static com.dorvotec.activity.AccountActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.project.common.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * Runs what is already queued on the main looper without moving the clock.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The signed-in and signed-out layouts exclude each other: one is VISIBLE, the other GONE.
	 */
	static void assertSignedIn(SettingActivity a, boolean in) {
		assertEquals(in ? View.VISIBLE : View.GONE, a.loggedInView.getVisibility());
		assertEquals(in ? View.GONE : View.VISIBLE, a.findViewById(R.id.logged_out_layout).getVisibility());
	}

	@Test
	public void rowsFollowSignInAndSignOut() {
		// Logged out first so the screen opens in the signed-out state whatever an earlier test
		// left.
		AVUser.logOut();
		SettingActivity a = open(SettingActivity.class);
		assertSignedIn(a, false);
		assertEquals("v1.0", text(a, R.id.version_code));

		signedIn();
		// The open screen learns of the new user through this broadcast; idle delivers it to the
		// receiver.
		a.sendBroadcast(new Intent("com.dorvotec.ACTION_LOGIN_STATUS_CHANGED"));
		idle();
		assertSignedIn(a, true);

		// Logout opens a dialog whose item 0 confirms; afterwards there is no current user and the
		// rows flip back.
		a.findViewById(R.id.logout).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.base_lv)).performItemClick(null, 0, 0);
		idle();
		assertNull(AVUser.getCurrentUser());
		assertSignedIn(a, false);
	}

	@Test
	public void updateCheckSaysAlreadyNewest() {
		SettingActivity a = open(SettingActivity.class);
		// The badge is hidden before the check; the check then toasts that the version is the
		// newest.
		assertEquals(View.GONE, a.updateBadge.getVisibility());
		a.findViewById(R.id.check_update).performClick();
		idle();
		assertEquals("Already the newest version", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushToggleIsKeptInPushState() {
		SettingActivity a = open(SettingActivity.class);
		// Written through the first screen, read by a second one opened afterwards. push_state 1
		// shows unchecked and 0 checked; a click writes the other value: 1, unchecked, click,
		// toast "on", 0, reopen, checked, click, 1.
		a.settings.putInt("push_state", 1);
		ToggleButton toggle = (ToggleButton) open(SettingActivity.class).findViewById(R.id.push_toggle);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		assertEquals("Push messages on", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.settings.getInt("push_state"));
		toggle = (ToggleButton) open(SettingActivity.class).findViewById(R.id.push_toggle);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertEquals(1, a.settings.getInt("push_state"));
	}

	@Test
	public void feedbackNeedsTenCharactersThenIsSaved() {
		AdviceActivity a = open(AdviceActivity.class);
		// "too short" has 9 characters, below the minimum of 10, so it is refused, the counter
		// shows 9/100 and the screen stays open.
		assertEquals("Please enter at least 10 characters", submit(a, R.id.btn_submit, R.id.edit_content, "too short"));
		assertEquals("9/100", text(a, R.id.text_counter));
		assertFalse(a.isFinishing());

		// The nanoTime suffix makes the content unique, so the query below matches only this
		// submission.
		String content = "thermometer works " + System.nanoTime();
		assertEquals("Sent, thank you", submit(a, R.id.btn_submit, R.id.edit_content, content));
		assertTrue(a.isFinishing());
		final List<AVObject> found = new ArrayList<AVObject>();
		// Queries the saved "Advice" objects by content; the callback runs on the main looper, so
		// idle must run before the count.
		new AVQuery<AVObject>("Advice").whereEqualTo("content", content).findInBackground(
				new com.avos.avoscloud.FindCallback<AVObject>() {
					public void done(List<AVObject> objects, com.avos.avoscloud.AVException e) {
						found.addAll(objects);
					}
				});
		idle();
		assertEquals(1, found.size());
	}
}

/*
 * Exercises the main screen: the two pages inside its view pager, the left and right sliding
 * menus, the tab that scrolls the pager, the sync progress bar driven by broadcasts, the back key
 * pressed twice to exit, and the left menu's date, sign-in state and entry buttons. The helpers
 * reset the pages' static instances before each screen is built, find attached fragments by type,
 * and read text views. They also idle the main looper after each broadcast, so receivers have run
 * before the assertions.
 */
package com.dorvotec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.account.SyncManagerTest;
import com.dorvotec.activity.InstructionActivity;
import com.dorvotec.activity.LoginActivity;
import com.dorvotec.activity.SettingActivity;
import com.dorvotec.fragment.MemberListFragment;
import com.dorvotec.fragment.MenuFragment;
import com.dorvotec.fragment.TemperatureCircleFragment;
import com.dorvotec.fragment.ThermometerFragment;
import com.dorvotec.utils.DateUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The pages are kept in static fields, which outlive the screen an earlier test started. */
	static MainActivity open() throws Exception {
		// Clears each page's static "instance" field by reflection, so a page created for an
		// earlier test's screen is never reused here.
		for (Class<?> page : new Class<?>[] { TemperatureCircleFragment.class, ThermometerFragment.class }) {
			Field instance = page.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		return Robolectric.setupActivity(MainActivity.class);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void send(Activity a, String action) {
		// The action is "com.dorvotec.ACTION_" plus the suffix, for example SYNC_DATA_START;
		// idling the looper delivers the broadcast before the caller asserts.
		a.sendBroadcast(new Intent("com.dorvotec.ACTION_" + action));
		idle();
	}

	static String started(Activity a) {
		// Takes the next recorded started activity, so successive calls consume the starts in
		// order.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Returns the first attached fragment of the given type, or null when none is attached, in
	 * which case the caller's getView call throws.
	 */
	static Fragment shown(MainActivity main, Class<?> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f;
		return null;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(MainActivity main, int id) {
		// Reads from the member list fragment, the one the right menu shows.
		return text(shown(main, MemberListFragment.class).getView(), id);
	}

	/** The right menu shows a member, and the circle page shows the same name. */
	static boolean named(MainActivity main) {
		String name = text(main, R.id.nickName);
		// Both views must show the same name and it must not be empty, so an empty nickname counts
		// as not yet chosen.
		return name.length() > 0 && name.equals(text(shown(main, TemperatureCircleFragment.class).getView(), R.id.nickname));
	}

	@Test
	public void eachPageReportsItsOwnName() throws Exception {
		MainActivity main = open();
		// Each page's pageName must equal its own class name rather than a value shared through
		// the base class.
		assertEquals(TemperatureCircleFragment.class.getName(), ((BaseFragment) shown(main, TemperatureCircleFragment.class)).pageName);
		assertEquals(MenuFragment.class.getName(), ((BaseFragment) shown(main, MenuFragment.class)).pageName);
	}

	@Test
	public void pagesMenusSyncBarAndBackToExit() throws Exception {
		MainActivity main = open();
		View pager = main.getViewPager();
		// Both pages must be direct children of the pager itself.
		for (Class<?> page : new Class<?>[] { TemperatureCircleFragment.class, ThermometerFragment.class })
			assertTrue(shown(main, page).getView().getParent() == pager);

		// the right menu chooses a member (a default one when there are none) and the page shows it
		for (int i = 0; i < 500 && !named(main); i++) {
			// Allows up to 500 rounds of 10 ms of real time for the member to be chosen, idling
			// the looper each round so the result reaches the views.
			Thread.sleep(10);
			idle();
		}
		assertTrue(named(main));

		SlidingMenu menu = main.getSlidingMenu();
		View circle = shown(main, TemperatureCircleFragment.class).getView();
		// The menu button opens the left menu with its tab group on screen; the avatar button then
		// switches to the right menu and closes the left.
		circle.findViewById(R.id.menu_button).performClick();
		assertTrue(menu.isMenuShowing() && main.findViewById(R.id.tabGroup).isShown());
		circle.findViewById(R.id.avatar_button).performClick();
		assertTrue(menu.isSecondaryMenuShowing() && !menu.isMenuShowing());
		// The second tab scrolls the pager by one full width and closes the right menu; 1000 ms
		// lets the scroll finish, so scrollX equals the pager width.
		main.findViewById(R.id.secondTab).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(pager.getWidth(), pager.getScrollX());
		assertFalse(menu.isSecondaryMenuShowing());

		// Each completed stage advances the bar by one: 1 after the member data and 2 after the
		// history data.
		send(main, "SYNC_DATA_START");
		assertEquals(View.VISIBLE, main.progressBar.getVisibility());
		send(main, "SYNC_MEMBER_DATA_COMPLETED");
		assertEquals(1, main.progressBar.getProgress());
		send(main, "SYNC_HISTORY_DATA_COMPLETED");
		assertEquals(2, main.progressBar.getProgress());
		// After both stages have completed, the bar hides itself once 3000 ms of looper time have
		// passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.GONE, main.progressBar.getVisibility());

		// onKeyUp consumes back; the first press only shows a toast and sets the static
		// exitPressed flag without finishing.
		assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertTrue(MainActivity.exitPressed && !main.isFinishing());
		// a second press within 2 s would end the process; after that it counts as a first press again
		Thread.sleep(2200);
		// 2200 ms of real sleep outlasts the 2 s window, and the flag has cleared with no looper
		// idling in between.
		assertFalse(MainActivity.exitPressed);
	}

	@Test
	public void leftMenuDateSignInEntryScreensAndSync() throws Exception {
		// The test starts signed out, so the left menu shows the login entry and hides the user
		// info block.
		AVUser.logOut();
		MainActivity main = open();
		// The menu's date text must match today's date as formatted by DateUtils.formatDate.
		assertEquals(DateUtils.formatDate(new Date()), ((TextView) main.findViewById(R.id.textView1)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.userInfoLayout).getVisibility());
		main.findViewById(R.id.login).performClick();
		assertEquals(LoginActivity.class.getName(), started(main));
		// Opening the login screen leaves the left menu showing.
		assertTrue(main.getSlidingMenu().isMenuShowing());
		main.findViewById(R.id.settingsIcon).performClick();
		assertEquals(SettingActivity.class.getName(), started(main));
		main.findViewById(R.id.instructionBtn).performClick();
		assertEquals(InstructionActivity.class.getName(), started(main));
		// The flip toggle switches the requested orientation to reverse portrait.
		main.findViewById(R.id.screenFlipToggle).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, main.getRequestedOrientation());

		// A name built from nanoTime differs on every run, so signing in does not reuse a user
		// that an earlier test created.
		String name = "m" + System.nanoTime();
		SyncManagerTest.signIn(name);
		// The menu refreshes on this broadcast: the login entry hides and the new username is
		// shown.
		send(main, "LOGIN_STATUS_CHANGED");
		assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
		assertEquals(name, ((TextView) main.findViewById(R.id.username)).getText().toString());

		// After the looper runs, logging out brings up the progress bar.
		main.findViewById(R.id.logoutBtn).performClick();
		idle();
		assertEquals(View.VISIBLE, main.progressBar.getVisibility());
	}
}

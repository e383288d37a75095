/*
 * Drives the profile screen under Robolectric by clicking its buttons, pickers and avatar chooser,
 * then reads the member table through the MemberDao to check what a save wrote. saved clicks save
 * and relies on waitUntil, which alternates real sleeps with idling the main looper so the
 * background database task can post its result and let the activity finish. galleryPick writes a
 * small PNG into the cache directory and opens the gallery through the avatar dialog; the avatar
 * tests feed results back through the ShadowActivity, as the system would. Each test expects
 * loadAll to hold only the rows it wrote.
 */
package com.dorvotec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.db.DaoFactory;
import com.dorvotec.db.MemberDao;
import com.dorvotec.db.pojo.Member;
import com.nordedex.common.crop.CropImage;
import com.project.common.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class CreateProfileActivityTest {

	/**
	 * DAO from the test application's DaoSession; tests read saved rows through it, and the edit
	 * test also inserts its starting member with it.
	 */
	final MemberDao members = DaoFactory.getDaoSession(RuntimeEnvironment.getApplication()).getMemberDao();

	/** Runs the main thread until the condition holds, while a DatabaseTask works. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 10 ms, so about five seconds of real and looper time; the sleep
		// lets the worker thread progress and idleFor runs main-thread messages due in that
		// window, including the task's callback.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// Turns a timeout into a test failure instead of returning as if the condition had held.
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Works for EditText too, since it extends TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Save must end in finish() with RESULT_OK; the wait is needed because the insert or update
	 * runs off the main thread before the activity finishes.
	 */
	static CreateProfileActivity saved(CreateProfileActivity a) throws InterruptedException {
		a.findViewById(R.id.btn_save).performClick();
		waitUntil(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		return a;
	}

	@Test
	public void newProfileRefusesABadNicknameAndSavesThePickedValues() throws Exception {
		// Without a "profile" extra the screen creates a new member; an empty nickname on save
		// only shows the length toast and the activity stays open.
		CreateProfileActivity a = Robolectric.setupActivity(CreateProfileActivity.class);
		a.findViewById(R.id.btn_save).performClick();
		assertEquals("The nickname must have 1 to 10 characters", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit_nickname)).setText("Bob");

		// Each picker is opened by its button, moved by wheel index and confirmed; sex index 1
		// shows "Female" and blood index 3 shows "O", and the same indexes are what the row
		// stores. btn_birth is the button that opens the blood picker.
		a.findViewById(R.id.btn_sex).performClick();
		((WheelView) a.sexPicker.findViewById(R.id.picker_wheel)).setCurrentItem(1);
		a.sexPicker.findViewById(R.id.picker_confirm).performClick();
		a.findViewById(R.id.btn_birth).performClick();
		((WheelView) a.bloodPicker.findViewById(R.id.picker_wheel)).setCurrentItem(3);
		a.bloodPicker.findViewById(R.id.picker_confirm).performClick();
		a.findViewById(R.id.btn_birthday).performClick();
		WheelView year = (WheelView) a.datePicker.findViewById(R.id.year_wv);
		// The asserted year is fifteen before the current one, so the wheel starts ten years back
		// and each item lower is a year earlier: 10 + 5 = 15.
		year.setCurrentItem(year.getCurrentItem() - 5);
		a.datePicker.findViewById(R.id.positiveBtn).performClick();
		assertEquals("Female", text(a, R.id.text_sex));
		assertEquals("O", text(a, R.id.text_birth));

		saved(a);
		// Exactly one row shows the save inserted once.
		List<Member> all = members.loadAll();
		assertEquals(1, all.size());
		assertEquals("Bob", all.get(0).getNickName());
		// Sex and blood type are stored as Integer, hence Integer.valueOf in the comparisons.
		assertEquals(Integer.valueOf(1), all.get(0).getSex());
		assertEquals(Integer.valueOf(3), all.get(0).getBloodType());
		Calendar born = Calendar.getInstance();
		born.setTime(all.get(0).getBirthday());
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 15, born.get(Calendar.YEAR));
	}

	@Test
	public void editKeepsTheMemberIdentity() throws Exception {
		// Inserted before opening so the save must update this row; blood type 2 is expected to
		// show as "AB".
		Member m = new Member();
		m.setMemberId("A");
		m.setNickName("Ann");
		m.setSex(1);
		m.setBloodType(2);
		m.setBirthday(new java.util.Date(0));
		members.insert(m);
		// The Member travels as the "profile" extra, which switches the screen to edit mode and
		// prefills the fields.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateProfileActivity.class).putExtra("profile", m);
		CreateProfileActivity a = Robolectric.buildActivity(CreateProfileActivity.class, edit).setup().get();
		assertEquals("Ann", text(a, R.id.edit_nickname));
		assertEquals("AB", text(a, R.id.text_birth));
		((EditText) a.findViewById(R.id.edit_nickname)).setText("Anna");

		saved(a);
		List<Member> all = members.loadAll();
		// One row with memberId "A" still there proves the edit updated the existing member
		// instead of adding a second.
		assertEquals(1, all.size());
		assertEquals("A", all.get(0).getMemberId());
		assertEquals("Anna", all.get(0).getNickName());
	}

	@Test
	public void avatarComesFromTheGalleryThroughTheCropScreen() throws Exception {
		CreateProfileActivity a = Robolectric.setupActivity(CreateProfileActivity.class);
		File image = new File(a.getCacheDir(), "avatar.png");
		ShadowActivity shadow = shadowOf(a);
		// The returned intent is the gallery pick the activity started.
		Intent pick = galleryPick(a, image);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The file Uri as pick result makes the activity start a crop request next; the crop
		// result then hands back the same file.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		Intent crop = shadow.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

		((EditText) a.findViewById(R.id.edit_nickname)).setText("Bob");
		saved(a);
		// avatarLocal stores the plain file path of the chosen image.
		assertEquals(image.getPath(), members.loadAll().get(0).getAvatarLocal());
	}

	@Test
	public void avatarFromTheGalleryIsKeptWithoutACropApp() throws Exception {
		CreateProfileActivity a = Robolectric.setupActivity(CreateProfileActivity.class);
		File image = new File(a.getCacheDir(), "avatar.png");
		ShadowActivity shadow = shadowOf(a);
		Intent pick = galleryPick(a, image);
		// With CropImage removed and activity checks on, the crop request has nothing to resolve
		// to; the activity must then keep the picked image without a crop step.
		shadowOf(a.getPackageManager()).removeActivity(new ComponentName(a, CropImage.class));
		shadowOf(a.getApplication()).checkActivities(true);
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

		((EditText) a.findViewById(R.id.edit_nickname)).setText("Bob");
		saved(a);
		assertEquals(image.getPath(), members.loadAll().get(0).getAvatarLocal());
	}

	/**
	 * Writes a 4x4 PNG so the picked file exists and decodes, clicks the avatar button, taps item
	 * 1 of the latest dialog's list and returns the activity it started.
	 */
	Intent galleryPick(CreateProfileActivity a, File image) throws Exception {
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
		a.findViewById(R.id.btn_avatar).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.base_lv)).performItemClick(null, 1, 1);
		return shadowOf(a).getNextStartedActivity();
	}
}

/*
 * Tests the circle measuring page inside the real MainActivity: a Probe is plugged in with object
 * and room temperatures, the sensor button starts a measurement, and results show as text, toasts,
 * a vibration and a saved TempHistory row. The page is a static singleton, so showMain clears it
 * and ThermometerFragment's before each start. Settings are reset in @Before and the probe
 * unplugged in @After because both outlive a test. show, waitUntil and text also serve
 * MemberListFragmentTest.
 */
package com.dorvotec.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.activity.NoteActivity;
import com.dorvotec.db.DaoFactory;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.main.MainActivity;
import com.dorvotec.probe.Probe;
import com.dorvotec.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TemperatureCircleFragmentTest {

	final Application app = RuntimeEnvironment.getApplication();
	final PreferenceHelper settings = PreferenceHelper.getInstance(app);
	TemperatureCircleFragment page;

	/** Shows a page in a plain fragment activity. */
	static <T extends Fragment> T show(T page) {
		// A plain FragmentActivity is enough as host; the page goes into the content frame.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		// Runs the commit now so the page has a view when it is returned.
		host.getSupportFragmentManager().executePendingTransactions();
		return page;
	}

	/** Starts the main screen, whose pager holds both measuring pages, with new pages. */
	static void showMain() throws Exception {
		// the pages are kept in static fields, which outlive the activity that an earlier test started
		for (Class<?> page : new Class<?>[] { TemperatureCircleFragment.class, ThermometerFragment.class }) {
			// Clears the private static "instance" so getInstance returns the page the new
			// activity creates.
			Field instance = page.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Building MainActivity creates both measuring pages through its pager.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Runs the main thread, in step with the recorder's threads, until the condition holds. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 1000 rounds, about ten seconds, so the recorder's threads have time to report.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	/**
	 * Every reading in the history table.
	 */
	List<TempHistory> saved() {
		return DaoFactory.getDaoSession(app).getTempHistoryDao().loadAll();
	}

	@Before
	public void showPage() {
		// the helper outlives a test, so each test sets what it reads
		settings.putInt("temp_unit", 0);
		// temp_unit 0 shows Celsius, as the °C asserts show; readings are saved for member M1.
		settings.putString("current_memberId", "M1");
	}

	void open() throws Exception {
		showMain();
		page = TemperatureCircleFragment.getInstance();
	}

	@After
	public void unplug() {
		// A probe left plugged in would carry into the next test.
		Probe.unplug(app);
	}

	void measure(float object, float room) throws Exception {
		open();
		Probe.plugIn(app, object, room);
		// Runs the plugged-in handling, which toasts "Probe plugged in", before the sensor button
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		page.getView().findViewById(R.id.sensor_button).performClick();
	}

	@Test
	public void measureShowsBothTemperaturesAndSavesTheReading() throws Exception {
		measure(36.5f, 25.1f);
		assertEquals("Probe plugged in", ShadowToast.getTextOfLatestToast());
		// The note button and the saved toast appear only after the reading is stored.
		waitUntil(() -> page.noteButton.getVisibility() == View.VISIBLE
				&& "Reading saved".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("36.5°C", text(page, R.id.target_temp));
		assertEquals("Room 25.1°C", text(page, R.id.env_temp));
		assertEquals(1, saved().size());
		TempHistory reading = saved().get(0);
		assertEquals(settings.getString("current_memberId"), reading.getMemberId());
		assertEquals(36.5f, reading.getTargetTemp(), 0.001f);
		assertEquals(25.1f, reading.getEnvirementTemp(), 0.001f);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration pattern is no delay, then 400 ms.
		assertArrayEquals(new long[] { 0, 400 }, shadowOf(vibrator).getPattern());
	}

	@Test
	public void withoutProbeOnlyAToast() throws Exception {
		open();
		// Without a probe the click only shows a toast.
		page.getView().findViewById(R.id.sensor_button).performClick();
		assertEquals("Please plug in the probe", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void outOfRangeSignalFailsAndSavesNothing() throws Exception {
		// An object reading of 45.0 fails: status "Measurement failed", a retry toast and nothing
		// saved.
		measure(45.0f, 25.0f);
		waitUntil(() -> "Measurement failed".equals(text(page, R.id.sensor_status_text)));
		assertEquals("Could not read the temperature, please measure again", ShadowToast.getTextOfLatestToast());
		// The target display resets to 00.0 while the room value is still shown.
		assertEquals("00.0°C", text(page, R.id.target_temp));
		assertEquals("Room 25.0°C", text(page, R.id.env_temp));
		assertEquals(0, saved().size());
	}

	@Test
	public void unitSwitchIsKeptAndFlipTurnsTheScreen() throws Exception {
		// temp_unit 1 shows Fahrenheit; an empty reading of 0 °C shows as 0 × 9/5 + 32 = 32.0°F.
		settings.putInt("temp_unit", 1);
		open();
		assertTrue(((RadioButton) page.getView().findViewById(R.id.temp_unit_f)).isChecked());
		assertEquals("32.0°F", text(page, R.id.target_temp));
		assertEquals("Room 32.0°F", text(page, R.id.env_temp));

		// Each unit button writes its unit back to the settings at once.
		page.getView().findViewById(R.id.temp_unit_c).performClick();
		assertEquals(0, settings.getInt("temp_unit"));
		assertEquals("00.0°C", text(page, R.id.target_temp));
		page.getView().findViewById(R.id.temp_unit_f).performClick();
		assertEquals(1, settings.getInt("temp_unit"));

		// The flip toggle turns the host screen to reverse portrait.
		page.getView().findViewById(R.id.flip_toggle).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, page.getActivity().getRequestedOrientation());
	}

	@Test
	public void noteIsSavedIntoTheReading() throws Exception {
		measure(36.5f, 25.1f);
		waitUntil(() -> page.noteButton.getVisibility() == View.VISIBLE);
		page.noteButton.performClick();
		ShadowActivity host = shadowOf(page.getActivity());
		// The note button starts NoteActivity for a result; the test builds that activity itself
		// from the same intent.
		ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
		assertEquals(NoteActivity.class.getName(), started.intent.getComponent().getClassName());

		NoteActivity note = Robolectric.buildActivity(NoteActivity.class, started.intent).setup().get();
		EditText edit = (EditText) note.findViewById(R.id.edit_content);
		edit.setText("x");
		// Clear empties the field, so the counter reads 0/100 and the clear button hides.
		note.findViewById(R.id.btn_clear).performClick();
		assertEquals("0/100", text(note, R.id.text_counter));
		assertEquals(View.GONE, note.findViewById(R.id.btn_clear).getVisibility());
		// "after run" has 9 characters, hence 9/100.
		edit.setText("after run");
		assertEquals("9/100", text(note, R.id.text_counter));
		note.findViewById(R.id.btn_submit).performClick();
		assertTrue(note.isFinishing());

		// Hands the note's result back to the page, which writes the note into the existing
		// reading instead of adding a row.
		host.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		waitUntil(() -> "after run".equals(saved().get(0).getNote()));
		assertEquals(1, saved().size());
	}

	/**
	 * Activity form of text, used for NoteActivity.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

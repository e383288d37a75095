/*
 * Drives the circular measuring page. It lays out a circle bar sized to the screen, wires this
 * package's helper listeners to its views, and owns the AudioRecorder whose handler,
 * CircleHandler, turns messages into readings. Package-private fields such as targetTemp, envTemp,
 * currentHistory, statusText and circleBar are the state shared with those helpers. Temperatures
 * are kept in Celsius and converted only for display according to the stored temp_unit setting. A
 * measurement starts and stops from the sensor button, is saved as a TempHistory, and can then
 * gain a note from NoteActivity, which saves the same record again.
 */
package com.dorvotec.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorvotec.R;
import com.dorvotec.account.AudioRecorder;
import com.dorvotec.account.VibratorUtil;
import com.dorvotec.activity.HistoryMainActivity;
import com.dorvotec.activity.NoteActivity;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.main.BaseFragment;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.ImageOptionsUtil;
import com.dorvotec.utils.TypefaceUtil;
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.utils.ScreenUtils;
import com.dorvotec.utils.DensityUtils;
import com.dorvotec.widgets.TemperatureCircleBar;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

public class TemperatureCircleFragment extends BaseFragment implements View.OnClickListener, TaskCallback {

	private ImageView menuButton, avatarButton, headsetIcon, sensorButton;
	ImageView noteButton;
	private TextView nickNameView;
	TextView statusText;
	private TextView targetText;
	private TextView envText;
	private RadioGroup unitGroup;
	private ToggleButton flipToggle;
	private FrameLayout measurePanel;
	TemperatureCircleBar circleBar;
	/**
	 * Pattern "00.0" pads to two integer digits and one decimal, so 5.0 shows as "05.0" and 36.5
	 * as "36.5".
	 */
	private DecimalFormat targetFormat = new DecimalFormat("00.0");
	private DecimalFormat envFormat = new DecimalFormat("00.0");

	private static TemperatureCircleFragment instance;
	private AudioRecorder sensor;
	private boolean viewCreated;
	/**
	 * Last saved measurement, kept so onActivityResult can attach a note to it.
	 */
	TempHistory currentHistory;
	/**
	 * Celsius values written by CircleHandler; the unit listener and the reset runnable redraw
	 * from them.
	 */
	float targetTemp;
	float envTemp;

	/**
	 * Both helpers are built at field initialization and hold this fragment; the receiver is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new CircleReceiver(TemperatureCircleFragment.this);

	private Handler handler = new CircleHandler(TemperatureCircleFragment.this);

	public static TemperatureCircleFragment getInstance() {
		// Creates one instance on the first call and returns that same object afterwards.
		if (instance == null) {
			instance = new TemperatureCircleFragment();
		}
		return instance;
	}

	void showEnvTemp(float tempValue) {
		// The text view is null until bindViews runs, so earlier calls do nothing.
		if (envText != null) {
			int unit = settings.getInt("temp_unit");
			// unit 1 shows the value converted to Fahrenheit
			if (unit == 1) {
				envText.setText(activity.getResources().getString(R.string.env_temp_f, envFormat.format(DeviceInfoUtil.celsiusToFahrenheit(tempValue))));
			} else {
				envText.setText(activity.getResources().getString(R.string.env_temp_c, envFormat.format(tempValue)));
			}
		}
	}

	final void showTemps(float env, float lastTemp) {
		showEnvTemp(env);
		showTargetTemp(lastTemp);
	}

	private void bindViews(View view) {
		menuButton = (ImageView) view.findViewById(R.id.menu_button);
		menuButton.setOnClickListener(this);

		avatarButton = (ImageView) view.findViewById(R.id.avatar_button);
		avatarButton.setOnClickListener(this);

		nickNameView = (TextView) view.findViewById(R.id.nickname);

		headsetIcon = (ImageView) view.findViewById(R.id.headset_icon);

		noteButton = (ImageView) view.findViewById(R.id.note_button);
		noteButton.setOnClickListener(this);
		// Hidden until a measurement finishes; CircleResetRunnable shows it.
		noteButton.setVisibility(View.INVISIBLE);

		view.findViewById(R.id.history_button).setOnClickListener(this);

		View synView = view.findViewById(R.id.sync_button);
		synView.setVisibility(View.GONE);

		sensorButton = (ImageView) view.findViewById(R.id.sensor_button);
		sensorButton.setOnClickListener(this);

		targetText = (TextView) view.findViewById(R.id.target_temp);
		envText = (TextView) view.findViewById(R.id.env_temp);
		// Draws zeros now that both text views exist; the unit check below draws them again.
		showTemps(0, 0);

		unitGroup = (RadioGroup) view.findViewById(R.id.temp_unit_group);
		// The listener is attached before check is called, so the initial check also runs
		// CircleUnitListener, which writes the same unit back and redraws.
		unitGroup.setOnCheckedChangeListener(new CircleUnitListener(TemperatureCircleFragment.this));
		int unit = settings.getInt("temp_unit");
		if (unit == 1) {
			unitGroup.check(R.id.temp_unit_f);
		} else {
			unitGroup.check(R.id.temp_unit_c);
		}
		flipToggle = (ToggleButton) view.findViewById(R.id.flip_toggle);
		flipToggle.setOnCheckedChangeListener(new CircleFlipListener(TemperatureCircleFragment.this));

		statusText = (TextView) view.findViewById(R.id.sensor_status_text);
		statusText.setText(activity.getString(R.string.measure_ready));

		TypefaceUtil.loadTypeface(targetText, "HelveticaNeueLT");

		circleBar = (TemperatureCircleBar) view.findViewById(R.id.circle_progress);

		int screenWidth = ScreenUtils.getScreenWidth(activity);

		// Example: width 720 gives 576; with height 1280, a 50 px status bar and a 384 px offset,
		// maxHeight is 846, so 576 is kept.
		int maxSize = screenWidth * 4 / 5;
		if (screenWidth > 600) {
			maxSize = screenWidth * 8 / 10;
		}
		int screenHeight = ScreenUtils.getScreenHeight(activity);
		int statusHeight = ScreenUtils.getStatusBarHeight(activity);

		// dp2px scales the space reserved for the rest of the page with screen density.
		int offset = DensityUtils.dp2px(activity, 192.0F);

		// the circle must also fit between the status bar and the rest of the page
		int maxHeight = screenHeight - statusHeight - offset;
		if (maxHeight < maxSize) {
			maxSize = maxHeight;
		}
		// Reuses the layout's params when present so their other settings are kept; otherwise a
		// new square params object is made.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) circleBar.getLayoutParams();
		if (lp != null) {
			lp.width = maxSize;
			lp.height = maxSize;
		} else {
			lp = new FrameLayout.LayoutParams(maxSize, maxSize);
		}
		circleBar.setLayoutParams(lp);

		// Progress callbacks from the bar go to CircleProgressListener, which updates the readout
		// during the animation.
		circleBar.setOnProgressChangedListener(new CircleProgressListener(TemperatureCircleFragment.this));
		measurePanel = (FrameLayout) view.findViewById(R.id.circle_panel);
		measurePanel.setVisibility(View.VISIBLE);
	}

	private void loadAvatar(ImageView avatarView, String avatarLocal, String avatarWeb) {
		boolean localLoaded = false;
		if (!DeviceInfoUtil.isNullOrEmpty(avatarLocal)) {
			File localFile = new File(avatarLocal);
			// A stored path whose file no longer exists falls through to the web image.
			if (localFile.exists()) {
				ImageLoader.getInstance().displayImage("file://" + avatarLocal, avatarView, ImageOptionsUtil.getDefaultOptions());
				localLoaded = true;
			}
		}
		if (!localLoaded) {
			if (!DeviceInfoUtil.isNullOrEmpty(avatarWeb)) {
				ImageLoader.getInstance().displayImage(avatarWeb, avatarView, ImageOptionsUtil.getDefaultOptions());
			} else {
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.default_avatar_icon, avatarView, ImageOptionsUtil.getDefaultOptions());
			}
		}
	}

	private void showMember(Member member) {
		loadAvatar(avatarButton, member.getAvatarLocal(), member.getAvatarWeb());
		nickNameView.setText(member.getNickName());
	}

	void setHeadsetIcon(boolean headsetStatus) {
		if (headsetStatus) {
			headsetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.earphone_on2));
		} else {
			headsetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.earphone_off2));
		}
	}

	void showTargetTemp(float tempValue) {
		if (targetText != null) {
			int unit = settings.getInt("temp_unit");
			if (unit == 1) {
				targetText.setText(activity.getResources().getString(R.string.target_temp_f, targetFormat.format(DeviceInfoUtil.celsiusToFahrenheit(tempValue))));
			} else {
				targetText.setText(activity.getResources().getString(R.string.target_temp_c, targetFormat.format(tempValue)));
			}
		}
	}

	private boolean notified = false;

	/**
	 * Vibrates once per measurement with the success flag; the sensor button clears notified, so
	 * later messages in the same run do not vibrate.
	 */
	void notifyHeadsetOnce(boolean success) {
		if (!notified) {
			VibratorUtil.vibrate(activity, success);
			notified = true;
		}
	}

	/**
	 * Only wired headsets count; a missing AudioManager reads as unplugged.
	 */
	private boolean isHeadsetPlugged() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		if (am != null) {
			return am.isWiredHeadsetOn();
		} else {
			return false;
		}
	}

	@Override
	public void onTaskFinished(TaskResult result) {
		// Operation codes match those passed to DatabaseTask: 3 from fetchCurrentMember, 16 from
		// saving a TempHistory.
		switch (result.operation) {
		case 3:// 读取Member
			Member member = (Member) result.data;
			// A null result leaves the avatar and nickname already shown.
			if (member != null) {
				showMember(member);
			}
			break;
		case 16:// 更新History
			ToastUtil.show(activity, activity.getString(R.string.history_saved));
			break;
		default:
			break;
		}
	}

	public void fetchCurrentMember() {
		// The stored id is passed unchanged; the member arrives in onTaskFinished as operation 3.
		String memberId = settings.getString("current_memberId");
		new DatabaseTask(activity, 3, this).execute(memberId);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 2 is the NoteActivity started from the note button; an empty note or no
			// saved measurement leaves the record unchanged.
			if (requestCode == 2) {
				String note = data.getStringExtra("note");
				if (note != null && !"".equals(note) && currentHistory != null) {
					currentHistory.setNote(note);
					// Reuses operation 16 with the same record, now carrying the note.
					new DatabaseTask(activity, 16, this).execute(currentHistory);
				}
			}
		}

	}

	@Override
	public void onClick(View target) {
		switch (target.getId()) {
		// Both menu actions cast the host to SlidingFragmentActivity, so this page needs that
		// activity type.
		case R.id.menu_button:
			((SlidingFragmentActivity) activity).toggle();
			break;
		case R.id.avatar_button:
			((SlidingFragmentActivity) activity).showSecondaryMenu();
			break;
		case R.id.history_button:
			Intent intent = new Intent(activity, HistoryMainActivity.class);
			startActivity(intent);
			break;
		case R.id.sensor_button:

			// Each press prepares a new run: panel shown, note button hidden and vibration flag
			// cleared, even when the press stops a recording.
			measurePanel.setVisibility(View.VISIBLE);
			noteButton.setVisibility(View.INVISIBLE);
			notified = false;

			// The same button toggles: a running recorder is stopped; otherwise recording starts
			// only when a wired headset is plugged in.
			if (sensor != null) {
				if (sensor.isRecording()) {
					sensor.stop();
				} else {
					if (isHeadsetPlugged()) {
						sensor.start();
					} else {
						ToastUtil.show(activity, R.string.probe_missing);
					}
				}
			}
			break;
		case R.id.note_button:
			Intent noteIntent = new Intent(activity, NoteActivity.class);
			// Request code 2 is matched in onActivityResult.
			startActivityForResult(noteIntent, 2);

			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dorvotec.ACTION_CURRENT_MEMBER_CHANGED");
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		// Registered for the fragment's whole life, from onCreate to onDestroy.
		activity.registerReceiver(receiver, filter);
		// The recorder is given the CircleHandler, whose message codes drive the measurement
		// display.
		sensor = new AudioRecorder(handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; bindViews wires every view before it is returned.
		View layout = inflater.inflate(R.layout.fragment_temperature_circle, null);
		bindViews(layout);
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; the recorder is released afterwards.
		activity.unregisterReceiver(receiver);
		if (sensor != null) {
			sensor.release();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Each time the page becomes visible, the flip toggle and unit radio are set from the
		// activity's orientation and the stored unit; any change fires their listeners, which
		// apply the same value again.
		if (menuVisible) {
			// Both controls are null before onCreateView, hence the null checks.
			if (activity != null && flipToggle != null) {
				if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
					flipToggle.setChecked(true);
				} else {
					flipToggle.setChecked(false);
				}

			}
			if (unitGroup != null) {
				int unit = settings.getInt("temp_unit");
				if (unit == 1) {
					unitGroup.check(R.id.temp_unit_f);
				} else {
					unitGroup.check(R.id.temp_unit_c);
				}
			}
		}
	}

}// TemperatureCircleFragment

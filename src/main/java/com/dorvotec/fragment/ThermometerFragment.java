/*
 * Runs the thermometer-style measuring page. It binds a ThermometerView and the menu, avatar and
 * sensor buttons. It owns an AudioRecorder whose handler, ThermometerHandler, turns messages into
 * a displayed temperature, and ThermometerReceiver keeps the member's avatar and the headset icon
 * current. Like the circle page it stores Celsius values in targetTemp and envTemp, vibrates once
 * per sensor-button press, and saves currentHistory again with a note returned by NoteActivity.
 */
package com.dorvotec.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.ThermometerView;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ThermometerFragment extends BaseFragment implements View.OnClickListener, TaskCallback {

	private ImageView menuButton, avatarButton, headsetIcon, startButton;
	private TextView nickNameView;
	ThermometerView thermometer;
	private static ThermometerFragment instance;
	private AudioRecorder sensor;
	private TempHistory currentHistory;
	/**
	 * Celsius values written by ThermometerHandler.
	 */
	float targetTemp;
	float envTemp;
	/**
	 * Built at field initialization around this fragment; registered in onCreate and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver receiver = new ThermometerReceiver(ThermometerFragment.this);

	private Handler handler = new ThermometerHandler(ThermometerFragment.this);

	public static ThermometerFragment getInstance() {
		// Creates one instance on the first call and returns that same object afterwards.
		if (instance == null) {
			instance = new ThermometerFragment();
		}
		return instance;
	}

	/**
	 * Needs thermometer bound, so bindViews calls it only after finding the view.
	 */
	void showTemp(float tempValue) {
		thermometer.showTemperature(tempValue);
	}

	private void bindViews(View view) {
		menuButton = (ImageView) view.findViewById(R.id.menu_button);
		menuButton.setOnClickListener(this);
		avatarButton = (ImageView) view.findViewById(R.id.avatar_button);
		avatarButton.setOnClickListener(this);
		nickNameView = (TextView) view.findViewById(R.id.nickname);
		// The nickname slot shows a fixed title; showMember on this page changes only the avatar.
		nickNameView.setText(activity.getResources().getString(R.string.thermometer_title));
		headsetIcon = (ImageView) view.findViewById(R.id.headset_icon);
		thermometer = (ThermometerView) view.findViewById(R.id.thermometer);
		startButton = (ImageView) view.findViewById(R.id.sensor_button);
		startButton.setOnClickListener(this);
		showTemp(0);
	}

	private void loadAvatar(ImageView avatarView, String avatarLocal, String avatarWeb) {
		boolean localLoaded = false;
		if (!DeviceInfoUtil.isNullOrEmpty(avatarLocal)) {
			File localFile = new File(avatarLocal);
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
	}

	void setHeadsetIcon(boolean headsetStatus) {
		if (headsetStatus) {
			headsetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.earphone_on2));
		} else {
			headsetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.earphone_off2));
		}
	}

	private boolean notified = false;

	/**
	 * Vibrates at most once per sensor-button press; ThermometerHandler decides the success flag.
	 */
	final void notifyHeadsetOnce(boolean success) {
		if (!notified) {
			VibratorUtil.vibrate(activity, success);
			notified = true;
		}
	}

	private boolean isHeadsetPlugged() {
		// Only wired headsets count; without an AudioManager the probe is treated as absent.
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		if (am != null) {
			return am.isWiredHeadsetOn();
		} else {
			return false;
		}
	}

	@Override
	public void onTaskFinished(TaskResult result) {
		// Operation 3 is the member lookup from fetchCurrentMember; 16 is a TempHistory save.
		switch (result.operation) {
		case 3:// 读取Member
			Member member = (Member) result.data;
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

	/**
	 * Reads the id saved under current_memberId; the result comes back through onTaskFinished.
	 */
	public void fetchCurrentMember() {
		String memberId = settings.getString("current_memberId");
		new DatabaseTask(activity, 3, this).execute(memberId);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 2 comes from the note button; the note is stored only when it is
			// non-empty and a measurement record exists.
			if (requestCode == 2) {
				String note = data.getStringExtra("note");
				if (note != null && !"".equals(note) && currentHistory != null) {
					currentHistory.setNote(note);
					new DatabaseTask(activity, 16, this).execute(currentHistory);
				}
			}
		}

	}

	@Override
	public void onClick(View target) {
		switch (target.getId()) {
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
			// Cleared on every press so the next finishing message vibrates again.
			notified = false;
			if (sensor != null) {
				// Toggles recording; starting needs a wired headset, otherwise the probe-missing
				// toast shows.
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
		// The receiver stays registered until onDestroy, and the recorder is given
		// ThermometerHandler.
		activity.registerReceiver(receiver, filter);
		sensor = new AudioRecorder(handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_thermometer, null);
		bindViews(layout);
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(receiver);
		if (sensor != null) {
			sensor.release();
		}
	}

}

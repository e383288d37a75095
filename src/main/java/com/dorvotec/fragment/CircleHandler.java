/*
 * Runs the circular page's measurement steps from message codes; the AudioRecorder built in
 * TemperatureCircleFragment.onCreate is given this handler. Code 1 enters the loading state. Code
 * 2 parses a reading and either animates the bar and saves a TempHistory, or falls into the
 * failure path. Codes 3 and 4 end loading with a zero target. Every finishing path calls
 * notifyHeadsetOnce, and all results go into the fragment's package-private fields, which other
 * listeners read later.
 */
package com.dorvotec.fragment;

import android.os.Handler;
import android.os.Message;

import com.dorvotec.R;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.utils.ToastUtil;

import java.util.Date;
import java.util.UUID;

class CircleHandler extends Handler {
	final TemperatureCircleFragment fragment;

	CircleHandler(TemperatureCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only case 2 reads this; each of its failure branches clears it.
		boolean hasSuccess = true;
		switch (msg.what) {
		case 1:
			fragment.statusText.setText(fragment.activity.getString(R.string.measuring));
			fragment.circleBar.startLoading();
			// Zeroes both readouts while the new measurement runs.
			fragment.showTemps(0, 0);
			break;
		case 2:
			// payload is "target,environment", each in hundredths of a degree
			String data = String.valueOf(msg.obj);
			// A null obj becomes the text "null", which has no comma and so ends in the failure
			// path below.
			if (data != null && !"".equals(data)) {
				String[] codes = data.split(",");
				if (codes != null && codes.length == 2) {
					try {
						// Example: "3650,2500" gives targetTemp 36.5 and envTemp 25.0; a field
						// that is not a number or is outside the short range throws and is caught
						// as a failure.
						fragment.targetTemp = Short.parseShort(codes[0]) / 100.0f;
						fragment.envTemp = Short.parseShort(codes[1]) / 100.0f;
						// only readings between 32 and 42 degrees are accepted
						if (fragment.targetTemp < 42 && fragment.targetTemp > 32) {
							// The bounds are strict, so exactly 32.00 or 42.00 fails. The readout
							// is not set here; CircleProgressListener, registered on the bar,
							// redraws it from the bar's progress.
							fragment.statusText.setText(fragment.activity.getString(R.string.measure_done));
							// Maps the accepted range onto 0..100: 36.5 gives (36.5 - 32) / 10 =
							// 0.45 and a progress of 45.
							double state = (fragment.targetTemp - 32.0f) / 10;
							double progressAngle = state * 100;
							fragment.circleBar.startProgress(progressAngle);

							// Without a current member the reading is shown but not saved.
							String memberId = fragment.settings.getString("current_memberId");
							if (memberId != null && !"".equals(memberId)) {
								fragment.currentHistory = new TempHistory();
								fragment.currentHistory.setHistoryId(UUID.randomUUID().toString());
								fragment.currentHistory.setMemberId(memberId);
								fragment.currentHistory.setDevice(1);

								fragment.currentHistory.setTarget(1);
								fragment.currentHistory.setEnvirementTemp(fragment.envTemp);
								fragment.currentHistory.setTargetTemp(fragment.targetTemp);
								fragment.currentHistory.setCreateTime(new Date());
								// Operation 16 reports back to the fragment's onTaskFinished,
								// which shows the saved toast; currentHistory is kept so a later
								// note can be added to the same record.
								new DatabaseTask(fragment.activity, 16, fragment).execute(fragment.currentHistory);
							} else {
								ToastUtil.show(fragment.activity, fragment.activity.getString(R.string.no_member_not_saved));
							}
						} else {
							hasSuccess = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						hasSuccess = false;
					}
				} else {
					hasSuccess = false;
				}
			} else {
				hasSuccess = false;
			}
			// Runs for success and failure alike; the notified flag limits it to one vibration per
			// sensor-button press.
			fragment.notifyHeadsetOnce(hasSuccess);
			if (!hasSuccess) {
				ToastUtil.show(fragment.activity, R.string.measure_failed_retry);
				fragment.statusText.setText(fragment.activity.getString(R.string.measure_failed));
				fragment.circleBar.endLoading();
				// envTemp keeps whatever was parsed, so a reading outside 32..42 still shows its
				// environment value.
				fragment.targetTemp = 0.0f;
				fragment.showTemps(fragment.envTemp, fragment.targetTemp);
			}
			break;
		case 3:
			fragment.statusText.setText(fragment.activity.getString(R.string.measure_failed));
			fragment.circleBar.endLoading();
			fragment.targetTemp = 0.0f;
			// Unlike case 4, this also clears the environment value.
			fragment.envTemp = 0.0f;
			fragment.showTemps(fragment.envTemp, fragment.targetTemp);
			fragment.notifyHeadsetOnce(false);
			ToastUtil.show(fragment.activity, R.string.measure_failed_retry);
			break;
		case 4:
			fragment.statusText.setText(fragment.activity.getString(R.string.measure_stopped));
			fragment.circleBar.endLoading();
			// envTemp is left as is, so the last environment reading stays on screen.
			fragment.targetTemp = 0.0f;

			fragment.showTemps(fragment.envTemp, fragment.targetTemp);
			fragment.notifyHeadsetOnce(false);
			ToastUtil.show(fragment.activity, R.string.measure_failed_retry);
			break;
		default:
			break;
		}

	}
}

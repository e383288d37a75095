/*
 * Converts the circle bar's progress callbacks into temperature readouts and posts them to the UI
 * thread.
 */
package com.dorvotec.fragment;

import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.OnProgressListener;

class CircleProgressListener implements OnProgressListener {
	final TemperatureCircleFragment fragment;
	
	CircleProgressListener(TemperatureCircleFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onProgress(double progress) {
		// progress 0..100 covers 32..42 degrees
		double fraction = progress / 100 * 1.0;
		// Example: progress 45 gives 0.45 and 32 + 4.5 = 36.5 degrees, the inverse of the mapping
		// in CircleHandler.
		double tempValue = 32.0 + fraction * 10;
		ToastUtil.log(fragment.pageName, "progress2:" + progress + ", tempValue:" + tempValue);
		fragment.activity.runOnUiThread(new CircleProgressRunnable(this, tempValue));
	}

	@Override
	public void onProgressEnd(double progress) {
		// When the animation ends, CircleResetRunnable shows the stored final values rather than
		// the last interpolated one.
		fragment.activity.runOnUiThread(new CircleResetRunnable(this));
	}
}

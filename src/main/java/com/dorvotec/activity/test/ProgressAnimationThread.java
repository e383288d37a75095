/*
 * Animates the test circle progress bar from 0 to 53 on a background thread, one step every 100
 * ms, about 5.4 seconds in all.
 */
package com.dorvotec.activity.test;

class ProgressAnimationThread extends Thread {
	final TestCirclePBActivity activity;

	ProgressAnimationThread(TestCirclePBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int progress = 0; progress <= 53; progress++) {
			// This runs off the UI thread, so it calls the bar's non-UI-thread setter.
			activity.circleProgressBar.setProgressNotInUiThread(progress);
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

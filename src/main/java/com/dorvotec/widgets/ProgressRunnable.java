/*
 * Animates a bar from near zero to a target value in 298 steps about 5 ms apart and notifies any
 * progress listener at each step, then draws and reports the exact target. Setting the state to
 * PROGRESS also ends any LoadingRunnable loop, which runs only while the state is LOADING.
 */
package com.dorvotec.widgets;

class ProgressRunnable implements Runnable {
	final TemperatureCircleBar bar;
	private final double targetValue;

	ProgressRunnable(TemperatureCircleBar bar, double targetValue) {
		this.bar = bar;
		this.targetValue = targetValue;
	}

	@Override
	public void run() {
		double origin = 1.0 * targetValue / 1500;
		double temp = Math.sqrt(origin);

		int count = 10;

		bar.state = BarState.PROGRESS;

		while (count < 1500) {
			double progressValue = (temp * temp) * count;
			bar.setProgressNotInUiThread(progressValue);

			if (bar.progressListener != null) {
				bar.progressListener.onProgress(progressValue);
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count += 5;
		}
		// The loop stops at count 1495, just short of the target (target 300 reaches 299), so the
		// exact target is stored and drawn here.
		bar.progress = targetValue;
		bar.setProgressNotInUiThread(bar.progress);

		if (bar.progressListener != null) {
			bar.progressListener.onProgressEnd(bar.progress);
		}

		bar.state = BarState.PROGRESS_END;
	}
}

/*
 * Moves a bar repeatedly through its full range on a background thread for as long as the bar's
 * state stays LOADING.
 */
package com.dorvotec.widgets;

class LoadingRunnable implements Runnable {
	final TemperatureCircleBar bar;

	LoadingRunnable(TemperatureCircleBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		double origin = 1.0 * bar.maxProgress / 1500;
		double temp = Math.sqrt(origin);

		int count = 10;

		// Cycles the progress around the full range until the state changes
		while (bar.state == BarState.LOADING) {
			// temp squared equals maxProgress/1500, so each 10 ms tick adds a hundred-fiftieth of
			// the range before wrapping; maxProgress 300 gives about 2, 4 … 298, 0.
			double progressValue = (temp * temp) * count % bar.maxProgress;
			bar.setProgressNotInUiThread(progressValue);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count += 10;
		}
	}
}

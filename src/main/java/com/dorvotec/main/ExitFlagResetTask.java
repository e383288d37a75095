/*
 * Clears MainActivity's static exitPressed flag when the timer fires, on the timer's thread.
 */
package com.dorvotec.main;

import java.util.TimerTask;

class ExitFlagResetTask extends TimerTask {

	final MainActivity main;

	ExitFlagResetTask(MainActivity mainActivity) {
		main = mainActivity;
	}

	@Override
	public void run() {
		MainActivity.exitPressed = false;
	}
}

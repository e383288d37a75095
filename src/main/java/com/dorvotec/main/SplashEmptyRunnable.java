/*
 * Runnable tied to a SplashActivity whose run does nothing.
 */
package com.dorvotec.main;

class SplashEmptyRunnable implements Runnable {

	final SplashActivity splash;

	SplashEmptyRunnable(SplashActivity splashActivity) {
		splash = splashActivity;
	}

	@Override
	public void run() {
	}
}

/*
 * Runs on the UI thread at the end of the bar's progress animation. It shows the final stored
 * temperatures, sets the ready status and reveals the note button.
 */
package com.dorvotec.fragment;

import android.view.View;

import com.dorvotec.R;

class CircleResetRunnable implements Runnable {
	final CircleProgressListener listener;
	
	CircleResetRunnable(CircleProgressListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.showTargetTemp(listener.fragment.targetTemp);
		listener.fragment.showEnvTemp(listener.fragment.envTemp);
		listener.fragment.statusText.setText(listener.fragment.activity.getString(R.string.measure_ready));
		// Stays visible until the next sensor-button press hides it, so a note can follow a
		// finished measurement.
		listener.fragment.noteButton.setVisibility(View.VISIBLE);
	}
}

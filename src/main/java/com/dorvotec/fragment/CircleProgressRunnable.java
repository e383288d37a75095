/*
 * Carries one interpolated Celsius value to showTargetTemp on the UI thread, which applies the
 * stored unit.
 */
package com.dorvotec.fragment;

class CircleProgressRunnable implements Runnable {
	final CircleProgressListener owner;
	private final double tempValue;
	
	CircleProgressRunnable(CircleProgressListener owner, double tempValue){
		this.owner = owner;
		this.tempValue = tempValue;
	}

	@Override
	public void run() {
		owner.fragment.showTargetTemp((float) tempValue);
	}
}

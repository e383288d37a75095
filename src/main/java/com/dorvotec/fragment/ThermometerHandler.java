/*
 * Turns message codes into thermometer animation. Code 1 resets the view and starts the animation;
 * code 2 parses "target,environment" in hundredths and shows the target. Code 3 stops the
 * animation after a reset, and code 4 stops it without one. Each ending path calls
 * notifyHeadsetOnce.
 */
package com.dorvotec.fragment;

import android.os.Handler;
import android.os.Message;

class ThermometerHandler extends Handler {
	final ThermometerFragment fragment;

	ThermometerHandler(ThermometerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean hasSuccess = true;
		switch (msg.what) {
		case 1:
			fragment.targetTemp = 0.0f;
			fragment.thermometer.reset();
			fragment.thermometer.startAnimation();
			break;
		case 2:
			// payload is "target,environment", each in hundredths of a degree
			String data = String.valueOf(msg.obj);
			if (data != null && !"".equals(data)) {
				String[] codes = data.split(",");
				if (codes != null && codes.length == 2) {
					try {
						// Example: "3650,2500" shows 36.5 and stores 25.0; a field that is not a
						// number or is outside the short range goes to the catch.
						fragment.targetTemp = Short.parseShort(codes[0]) / 100.0f;
						fragment.envTemp = Short.parseShort(codes[1]) / 100.0f;
						fragment.showTemp(fragment.targetTemp);
					} catch (Exception e) {
						e.printStackTrace();
						fragment.targetTemp = 0.0f;
						fragment.thermometer.reset();
						hasSuccess = false;
					}
				} else {
					fragment.targetTemp = 0.0f;
					fragment.thermometer.reset();
					hasSuccess = false;
				}
			} else {
				fragment.targetTemp = 0.0f;
				hasSuccess = false;
			}
			// Stops the animation whether parsing succeeded or not.
			fragment.thermometer.stopAnimation();
			fragment.notifyHeadsetOnce(hasSuccess);
			break;
		case 3:
			fragment.targetTemp = 0.0f;
			fragment.notifyHeadsetOnce(false);
			fragment.thermometer.reset();
			fragment.thermometer.stopAnimation();
			break;
		case 4:
			fragment.targetTemp = 0.0f;
			fragment.notifyHeadsetOnce(false);
			// Unlike case 3 the view is not reset, so the last drawn value stays.
			fragment.thermometer.stopAnimation();
			break;
		default:
			break;
		}

	}
}

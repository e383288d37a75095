/*
 * Stores the temperature unit chosen on the radio group, 1 for Fahrenheit and 0 otherwise, then
 * redraws both readouts.
 */
package com.dorvotec.fragment;

import android.widget.RadioGroup;

import com.dorvotec.R;

class CircleUnitListener implements RadioGroup.OnCheckedChangeListener {
	final TemperatureCircleFragment fragment;

	CircleUnitListener(TemperatureCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		if (checkId == R.id.temp_unit_f) {
			fragment.settings.putInt("temp_unit", 1);
		} else {
			fragment.settings.putInt("temp_unit", 0);
		}
		// Both show methods read the unit setting on each call, so redrawing the stored Celsius
		// values is enough to switch units.
		fragment.showTemps(fragment.envTemp, fragment.targetTemp);
	}
}

/*
 * Test screen that inflates its layout and shows a thermometer view set to a temperature of 45.
 */
package com.dorvotec.activity.test;

import android.app.Activity;
import android.os.Bundle;

import com.dorvotec.R;
import com.dorvotec.widgets.ThermometerView;

public class TestActivity3 extends Activity {

	private ThermometerView thermometer;
	private Activity activity;

	private void initThermometer() {
		thermometer = (ThermometerView) findViewById(R.id.thermometer);
		thermometer.showTemperature(45);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test3);
		this.activity = this;
		// This runs after setContentView because findViewById needs the inflated layout.
		initThermometer();
	}

}

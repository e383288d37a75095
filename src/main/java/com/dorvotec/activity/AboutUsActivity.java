/*
 * Screen that shows the About title and the app version from DeviceInfoUtil.getVersionName.
 */
package com.dorvotec.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.utils.DeviceInfoUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// titleView and activity come from BaseActivity; the version label gets a "v" prefix.
		titleView.setText(getString(R.string.setting_about));
		((TextView) findViewById(R.id.about_version)).setText("v" + DeviceInfoUtil.getVersionName(activity));
	}
}

/*
 * Skip button handler. It stores has_show_guide as true, which the splash screen checks so that
 * later launches go straight to MainActivity, then opens MainActivity and closes the guide.
 */
package com.dorvotec.main;

import android.content.Intent;
import android.view.View;

class GuideSkipListener implements View.OnClickListener {

	final GuideActivity guide;

	GuideSkipListener(GuideActivity guideActivity) {
		guide = guideActivity;
	}

	@Override
	public void onClick(View v) {
		guide.settings.putBoolean("has_show_guide", true);

		Intent mainIntent = new Intent(guide.activity, MainActivity.class);
		guide.activity.startActivity(mainIntent);
		guide.finish();
	}
}

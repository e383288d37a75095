/*
 * Handles the history screen's range tabs: it closes any open range popup, records the chosen
 * range index, updates the header label and reloads the matching records.
 */
package com.dorvotec.activity;

import android.widget.RadioGroup;

import com.dorvotec.R;

class HistoryTabListener implements RadioGroup.OnCheckedChangeListener {
	final HistoryMainActivity activity;

	HistoryTabListener(HistoryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The popup closes before the switch, so it goes away even when the checked id matches no
		// case.
		if (activity.rangePopup != null) {
			activity.rangePopup.dismiss();
		}
		// rangeIndex 0, 1 and 2 map to all, today and yesterday; other ids change nothing.
		switch (checkedId) {
		// For instance, the today tab stores 0, shows the today label and calls loadAll.
		case R.id.rb_today_ST:
			activity.rangeIndex = 0;
			activity.rightTextView
					.setText(activity.activity.getString(R.string.today));
			activity.loadAll();
			break;
		case R.id.rb_week_ST:
			activity.rangeIndex = 1;
			activity.rightTextView
					.setText(activity.activity.getString(R.string.week));
			activity.loadToday();
			break;
		case R.id.rb_month_ST:
			activity.rangeIndex = 2;
			activity.rightTextView
					.setText(activity.activity.getString(R.string.month));
			activity.loadYesterday();
			break;
		}
	}
}

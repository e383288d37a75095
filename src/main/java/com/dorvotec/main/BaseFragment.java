/*
 * Base fragment that stores its host activity and preferences in onCreate. Around each visible
 * period it reports page start and end, plus session resume and pause, to Umeng analytics.
 */
package com.dorvotec.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvotec.utils.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
	/**
	 * Set in onCreate to this fragment's class, which onPause and onResume report.
	 */
	public String pageName = BaseFragment.class.getName();
	public PreferenceHelper settings;
	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once here; onResume and onPause later pass this same reference to
		// MobclickAgent.
		activity = getActivity();
		settings = PreferenceHelper.getInstance(activity);
		pageName = this.getClass().getName();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(activity);
	}
}

/*
 * Base for activities that use a custom action bar. onCreate fills the shared fields, loads the
 * action-bar layout and looks up its title and button views, then notifies the push agent of app
 * start. onResume and onPause report the session to Umeng analytics. Subclasses can rely on these
 * fields only after super.onCreate returns.
 */
package com.dorvotec.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorvotec.R;
import com.dorvotec.utils.PreferenceHelper;
import com.dorvotec.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends SherlockFragmentActivity {
	protected ActionBar actionBar;
	protected Context context;
	public LoadingDialog loadingDialog;
	public Activity activity;
	/**
	 * Replaced in onCreate by the runtime subclass's simple name, so each subclass logs under its
	 * own name.
	 */
	public String tag = BaseActivity.class.getName();
	public PreferenceHelper settings;
	protected TextView titleView;
	protected ImageView backButton;
	protected ImageView rightButton;
	public TextView rightTextView;
	
	/**
	 * The ids are looked up only after setCustomView because they belong to the action-bar layout.
	 * If there is no support action bar, all four view fields stay null.
	 */
	protected void initActionBar() {
		// actionBar显示设置
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setCustomView(R.layout.actionbar_main);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			backButton = (ImageView) findViewById(R.id.iv_back);
			if(backButton != null) {
				backButton.setOnClickListener(new BackClickListener(this));
			}
			titleView = (TextView) findViewById(R.id.tv_page_title);
			rightButton = (ImageView) findViewById(R.id.iv_right_button);
			rightTextView = (TextView) findViewById(R.id.tv_right_button);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		activity = this;
		tag = this.getClass().getSimpleName();
		// Set before initActionBar and the push call so that subclasses and later steps find it
		// ready.
		settings = PreferenceHelper.getInstance(activity);
		loadingDialog = new LoadingDialog(activity);
		
		initActionBar();
		PushAgent.getInstance(activity).onAppStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

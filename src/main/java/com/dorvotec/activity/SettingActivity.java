/*
 * Settings screen that switches between logged-in and logged-out layouts, links to other screens,
 * manages the push toggle and checks for updates. The login layouts are refreshed when the screen
 * opens and again whenever the login-status broadcast reaches loginReceiver; LogoutConfirmListener
 * sends that broadcast after signing out. The update check runs silently on create and shows only
 * a badge, while tapping check update runs it with dialogs and toasts.
 */
package com.dorvotec.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.utils.DeviceInfoUtil;
import com.project.common.ui.dialog.ListDialog;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
	
	private ToggleButton pushToggle;

	/**
	 * 未登录布局
	 */
	private View loggedOutView;
	View loggedInView;
	
	private TextView versionText;
	/**
	 * Created with the activity, registered in onCreate and unregistered in onDestroy, so these
	 * two calls must stay paired.
	 */
	private BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);
	TextView updateBadge;
	
	/**
	 * The dialog offers one item plus cancel, and picking the item goes to LogoutConfirmListener.
	 * The view argument is not used.
	 */
	private void showLogoutDialog(View view){
		List<String> items = new ArrayList<String>();
        items.add("\u9000\u51fa\u767b\u5f55");
        String cancel = activity.getString(R.string.cancel_text);
        ListDialog.show(activity, cancel, items, true, false, new LogoutConfirmListener(this));
	}
	
	private void checkUpdate(boolean showDialog) {
		// Auto popup is off, so the chosen listener alone decides what to show; the listener is
		// set before each update call, so the latest call decides which one handles the result.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		if (showDialog){
			UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		} else {
			UmengUpdateAgent.setUpdateListener(new UpdateBadgeListener(this));
		}
		UmengUpdateAgent.update(activity);
	}

	private void initViews(){
		titleView.setText(getString(R.string.title_setting));
		
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.help).setOnClickListener(this);
		findViewById(R.id.check_update).setOnClickListener(this);
		findViewById(R.id.modify_password).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
		findViewById(R.id.login_action).setOnClickListener(this);
		
		loggedInView = findViewById(R.id.logged_in_layout);
		loggedOutView = findViewById(R.id.logged_out_layout);
		
		// 根据登录状态显示不同布局
		refreshLoginState();
		
		versionText = (TextView) findViewById(R.id.version_code);
		versionText.setText("v" + DeviceInfoUtil.getVersionName(activity));
		
		updateBadge = (TextView) findViewById(R.id.update_badge);
		
		// 推送
		pushToggle = (ToggleButton) findViewById(R.id.push_toggle);
		// 0 checks the toggle and any other value unchecks it. The listener is attached only
		// afterwards, so this first setChecked does not save state, change push delivery or show a
		// toast.
		int state = settings.getInt("push_state");
		if (state == 0){
			pushToggle.setChecked(true);
		} else {
			pushToggle.setChecked(false);
		}

		pushToggle.setOnCheckedChangeListener(new PushToggleListener(this));
	}
	
	/**
	 * Package-visible so that LoginStatusReceiver can call it. After it runs, exactly one of the
	 * two layouts is visible, depending on whether a current user exists.
	 */
	final void refreshLoginState() {
		if (AVUser.getCurrentUser() != null){
			loggedInView.setVisibility(View.VISIBLE);
			loggedOutView.setVisibility(View.GONE);
		} else {
			loggedInView.setVisibility(View.GONE);
			loggedOutView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback:
			activity.startActivity(new Intent(activity, AdviceActivity.class));
			break;
		case R.id.about:
			activity.startActivity(new Intent(activity, AboutUsActivity.class));
			break;
		case R.id.check_update:
			checkUpdate(true);
			break;
		case R.id.modify_password:
			activity.startActivity(new Intent(activity, 
					ModifyPasswordActivity.class));
			break;
		case R.id.logout:
			showLogoutDialog(null);
			break;
		case R.id.login_action:
			activity.startActivity(new Intent(activity, 
					LoginActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		initViews();
		
		IntentFilter filter = new IntentFilter("com.dorvotec.ACTION_LOGIN_STATUS_CHANGED");
		activity.registerReceiver(loginReceiver, filter);
		// Runs after initViews because the badge listener writes to updateBadge, which initViews
		// binds.
		checkUpdate(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(loginReceiver);
	}
	
}

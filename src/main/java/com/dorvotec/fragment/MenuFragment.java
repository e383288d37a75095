/*
 * Drives the side menu. Two radio tabs switch the main activity's view pager and show its content,
 * a toggle flips the screen between portrait and reverse portrait, and buttons open settings,
 * instructions or login or start a sync, each first toggling the sliding menu. It also shows
 * today's date in three text views and either a login link or the current user's name. A receiver
 * registered in onCreate refreshes the login view when the login status broadcast arrives, and
 * setMenuVisibility syncs the toggle with the activity's requested orientation.
 */
package com.dorvotec.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.account.SyncManager;
import com.dorvotec.activity.InstructionActivity;
import com.dorvotec.activity.LoginActivity;
import com.dorvotec.activity.SettingActivity;
import com.dorvotec.main.BaseFragment;
import com.dorvotec.main.MainActivity;
import com.dorvotec.utils.DateUtils;
import com.dorvotec.utils.ToastUtil;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MenuFragment extends BaseFragment implements OnClickListener, OnCheckedChangeListener {

	private View rootView;

	private RadioGroup tabGroup;

	private ImageView settingsIcon;

	private Button firstTabButton;

	private Button secondTabButton;

	private Button instructionButton;
	
	private Button syncButton;
	
	private View userInfoView;
	
	private TextView loginText;
	
	private TextView usernameText;
	
	private TextView dateText;

	private TextView dayText;

	private TextView weekdayText;

	private ToggleButton screenFlipToggle;

	/**
	 * Records which tab is checked, 0 for the first and 1 for the second; the field outlives view
	 * rebuilds, so initViews can restore the check.
	 */
	private int selectedTab = 0;
	
	private BroadcastReceiver loginStatusReceiver = new LoginStatusReceiver(this);

	private void switchTab(int index) {
		// Does nothing unless the fragment is attached to a MainActivity.
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			MainActivity activity = (MainActivity) getActivity();
			activity.getViewPager().setCurrentItem(index);
			activity.showContent();
		}
	}

	private void initViews() {

		// radio group
		tabGroup = (RadioGroup) rootView.findViewById(R.id.tabGroup);
		// The listener is set before check, so the initial check can also run onCheckedChanged and
		// move the pager to the saved tab.
		tabGroup.setOnCheckedChangeListener(this);
		if (this.selectedTab == 0) {
			tabGroup.check(R.id.firstTab);
		} else {
			tabGroup.check(R.id.secondTab);
		}

		// toggle button
		screenFlipToggle = (ToggleButton) rootView.findViewById(R.id.screenFlipToggle);
		screenFlipToggle.setOnCheckedChangeListener(new ScreenFlipListener(this));

		// settings icon
		settingsIcon = (ImageView) rootView.findViewById(R.id.settingsIcon);
		settingsIcon.setOnClickListener(this);

		// buttons
		firstTabButton = (Button) rootView.findViewById(R.id.firstTab);
		// The tab buttons are also the radio buttons; their clicks fall to the default branch of
		// onClick.
		firstTabButton.setOnClickListener(this);

		secondTabButton = (Button) rootView.findViewById(R.id.secondTab);
		secondTabButton.setOnClickListener(this);

		instructionButton = (Button) rootView.findViewById(R.id.instructionBtn);
		instructionButton.setOnClickListener(this);
		
		// The logoutBtn view is held as syncButton, and in onClick it starts a sync.
		syncButton = (Button) rootView.findViewById(R.id.logoutBtn);
		syncButton.setOnClickListener(this);
		
		loginText = (TextView) rootView.findViewById(R.id.login);
		loginText.setOnClickListener(this);
		
		userInfoView = rootView.findViewById(R.id.userInfoLayout);
		userInfoView.setOnClickListener(this);
		
		usernameText = (TextView) rootView.findViewById(R.id.username);

		// date
		dateText = (TextView) rootView.findViewById(R.id.textView1);
		dayText = (TextView) rootView.findViewById(R.id.textView2);
		weekdayText = (TextView) rootView.findViewById(R.id.textView3);

		updateDate();
		
		// Runs last because it needs loginText, userInfoView and usernameText, which are found
		// above.
		updateLoginState();
	}

	private void updateDate() {
		Date now = new Date();
		dateText.setText(DateUtils.formatDate(now));
		DateFormat dayFormat = null;
		DateFormat weekdayFormat = null;

		// Only the exact China locale gets the Chinese month-day pattern; every other locale uses
		// English, giving for example Mar 5 and Tue.
		if (Locale.getDefault().equals(Locale.CHINA)) {
			dayFormat = new SimpleDateFormat("MMMd日", Locale.CHINA);
			weekdayFormat = new SimpleDateFormat("EEE", Locale.CHINA);
		} else {
			dayFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
			weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
		}
		dayText.setText(dayFormat.format(now));
		weekdayText.setText(weekdayFormat.format(now));
	}
	
	/**
	 * With no current user, shows the login link and hides the user info; otherwise it does the
	 * reverse and fills in the user name. Called from initViews and from the login status
	 * receiver.
	 */
	final void updateLoginState(){
		AVUser user = AVUser.getCurrentUser();
		if (user == null){
			loginText.setVisibility(View.VISIBLE);
			userInfoView.setVisibility(View.GONE);
		}else{
			loginText.setVisibility(View.GONE);
			userInfoView.setVisibility(View.VISIBLE);
			usernameText.setText(user.getUsername());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ToastUtil.log(pageName, "onActivityCreated");
		
		initViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.firstTab:
			selectedTab = 0;
			switchTab(0);
			break;

		case R.id.secondTab:
			selectedTab = 1;
			switchTab(1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch toggles the sliding menu before acting, which requires the activity to be a
		// SlidingFragmentActivity.
		switch (v.getId()) {
		case R.id.settingsIcon:
			// settings
			((SlidingFragmentActivity) this.activity).toggle();
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;

		case R.id.instructionBtn:
			((SlidingFragmentActivity) this.activity).toggle();
			startActivity(new Intent(this.activity, InstructionActivity.class));
			break;
		
		case R.id.logoutBtn:
			((SlidingFragmentActivity) this.activity).toggle();
			SyncManager.startSync(getActivity());
			break;
		
		case R.id.login:
			((SlidingFragmentActivity) this.activity).toggle();
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("com.dorvotec.ACTION_LOGIN_STATUS_CHANGED");
		// Uses the activity field and is paired with unregisterReceiver in onDestroy.
		activity.registerReceiver(loginStatusReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.menu_fragment, null);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(loginStatusReceiver);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		// Runs as the menu becomes visible; the null checks skip it before the activity or the
		// toggle exists.
		super.setMenuVisibility(menuVisible);

		if (menuVisible && this.activity != null && screenFlipToggle != null) {
			// When the checked state changes, ScreenFlipListener requests the matching orientation
			// again.
			if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				screenFlipToggle.setChecked(true);
			} else {
				screenFlipToggle.setChecked(false);
			}
		}
	}

}

/*
 * Main screen: a NoSlideViewPager holds TemperatureCircleFragment and then ThermometerFragment,
 * with MenuFragment in a left sliding menu and MemberListFragment in a right one. onCreate builds
 * these and configures Umeng update checks, analytics and push. It also registers syncReceiver for
 * three sync broadcast actions, and onDestroy unregisters it. updateProgress drives a two-step
 * progress bar for a sync, and onKeyUp requires two back presses to leave the app.
 */
package com.dorvotec.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;

import com.dorvotec.R;
import com.dorvotec.fragment.MemberListFragment;
import com.dorvotec.fragment.MenuFragment;
import com.dorvotec.fragment.TemperatureCircleFragment;
import com.dorvotec.fragment.ThermometerFragment;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.PreferenceHelper;
import com.dorvotec.utils.ToastUtil;
import com.dorvotec.widgets.viewpager.NoSlideViewPager;
import com.dorvotec.widgets.viewpager.ViewPagerCompat;
import com.dorvotec.widgets.viewpager.transform.CoverTransformer;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener {
	private static final String TAG = MainActivity.class.getName();
	private NoSlideViewPager viewPager;
	Activity activity;
	private PreferenceHelper settings;
	private SlidingMenu.CanvasTransformer canvasTransformer;
	private TabPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Delay in milliseconds, after the first back press, before ExitFlagResetTask is scheduled to
	 * run.
	 */
	private static long exitDelay = 2000;
	/**
	 * Static, so its value outlives any single instance; the first back press in onKeyUp sets it
	 * to true.
	 */
	static boolean exitPressed = false;
	private static Timer exitTimer = null;
	ProgressBar progressBar;
	
	// 订阅同步事件
	private BroadcastReceiver syncReceiver = new SyncStatusReceiver(this);

	/**
	 * Number of completed sync steps since the last type 0 call to updateProgress; it is reset to
	 * 0 when it reaches 2.
	 */
	private int syncCount = 0;

	private void setupUmeng() {
		// With the automatic popup off, update results reach UpdateResponseListener instead of a
		// built-in dialog.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent
				.setUpdateListener(new UpdateResponseListener(this));
		UmengUpdateAgent.update(activity);

		UmengUpdateAgent.setAppkey(DeviceInfoUtil.getMetaDataValue(activity,
				"UMENG_APPKEY"));

		UmengUpdateAgent.setChannel(DeviceInfoUtil.getUmengChannel(this));

		MobclickAgent.setDebugMode(false);

		MobclickAgent.openActivityDurationTrack(false);

		// 多少毫秒没活动算是下次启动
		MobclickAgent.setSessionContinueMillis(10);

		// 在线参数配置
		MobclickAgent.updateOnlineConfig(this);

		// 根据设置启用或关闭推送
		PushAgent pushAgent = PushAgent.getInstance(activity);
		// A push_state of 0 enables push and any other value disables it; settings must be
		// assigned before this method runs.
		if (settings.getInt("push_state") == 0) {
			pushAgent.enable();
		} else {
			pushAgent.disable();
		}

		// 添加当前用户所在国家的tag
		try {
			// Inside try so that a failure here is only printed and onAppStart below still runs.
			pushAgent.getTagManager().add("country", Locale.getDefault().getCountry());
		} catch (Exception e) {
			e.printStackTrace();
		}
		pushAgent.onAppStart();
	}

	private void initViewPager() {
		progressBar = (ProgressBar) findViewById(R.id.pb_sync_status);
		viewPager = (NoSlideViewPager) findViewById(R.id.vp_tab_container);
		
		viewPager.setSwitchDuration(700);
		viewPager.setPageTransformer(true, new CoverTransformer());
				
		// Clearing first keeps the list at exactly two fragments if this method runs again.
		fragments.clear();

		fragments.add(TemperatureCircleFragment.getInstance());
		fragments.add(ThermometerFragment.getInstance());
		
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
				fragments, null);
		viewPager.setAdapter(pagerAdapter);
		
		// 配置SlidingMenu
		setupSlidingMenu();
	}
	
	/**
	 * Uses reflection to set the ViewConfiguration field sHasPermanentMenuKey to false, so the
	 * framework reports no hardware menu key. If the field cannot be found or set, the exception
	 * is printed and nothing changes.
	 */
	private void disablePermanentMenuKey() {
		// 通过反射让系统认为设备没有实体菜单键
		try {
			ViewConfiguration mViewConfig = ViewConfiguration.get(this);
			Field mMenuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			mMenuKeyField.setAccessible(true);
			mMenuKeyField.setBoolean(mViewConfig, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * LEFT_RIGHT mode enables both a primary and a secondary menu. canvasTransformer must already
	 * be assigned, because this method passes its current value to the menu.
	 */
	private void setupSlidingMenu() {
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT_RIGHT);
		
		//初始化左侧menu
		setBehindContentView(R.layout.menu_left_frame);
		sm.setSlidingEnabled(true);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.slidingmenu_shadow);
		FragmentTransaction leftTransaction = getSupportFragmentManager()
				.beginTransaction();
		leftTransaction.replace(R.id.menu_left_frame, new MenuFragment());
		leftTransaction.commit();
		sm.setBehindOffsetRes(R.dimen.behind_offset);
		// A scroll scale of 0 keeps the left menu still while the content above slides over it.
		sm.setBehindScrollScale(0.0f);
		sm.setBehindCanvasTransformer(canvasTransformer);
		sm.setFadeDegree(0.25f);
		
		//设置右侧Menu
		sm.setSecondaryMenu(R.layout.menu_right_frame);
		sm.setSecondaryShadowDrawable(R.drawable.slidingmenu_shadow);
		FragmentTransaction rightTransaction = getSupportFragmentManager()
				.beginTransaction();
		rightTransaction.replace(R.id.menu_right_frame, new MemberListFragment());
		rightTransaction.commit();
	}
	
	public ViewPagerCompat getViewPager() {
		return viewPager;
	}
	
	/*
	 * 更新同步进度条
	 */
	public void updateProgress(int type) {
		// Type 0 starts a sync: the count is reset to 0 and the bar is shown. Any other type
		// counts one finished step. For example, 0 gives 0 of 2, then 1 gives 1 of 2, then 1 again
		// gives 2 of 2, which resets the count and posts SyncCompleteRunnable 3000 ms later.
		progressBar.setMax(2);
		if (type == 0) {
			syncCount = 0;
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		} else {
			syncCount ++;
			progressBar.setProgress(syncCount);
			if (syncCount >= 2) {
				syncCount = 0;
				// new Handler() binds to the calling thread's looper, so this call needs a thread
				// that has one, such as the UI thread.
				new Handler().postDelayed(new SyncCompleteRunnable(this),
						3000);
			}
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		activity = this;
		settings = PreferenceHelper.getInstance(activity);
		
		// Created before initViewPager, because setupSlidingMenu hands this transformer to the
		// sliding menu.
		canvasTransformer = new MenuScaleTransformer(this);
		
		disablePermanentMenuKey();
		initViewPager();
		setupUmeng();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.dorvotec.ACTION_SYNC_DATA_START");
		intentFilter.addAction("com.dorvotec.ACTION_SYNC_MEMBER_DATA_COMPLETED");
		intentFilter.addAction("com.dorvotec.ACTION_SYNC_HISTORY_DATA_COMPLETED");
		// 注册BroadcastReceiver
		activity.registerReceiver(syncReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate, so the receiver stays registered for
		// the activity's whole life.
		activity.unregisterReceiver(syncReceiver);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is always consumed by returning true. The first press shows a hint and sets the
		// flag; a press while exitPressed is still true finishes the activity and ends the process
		// with System.exit(0).
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPressed) {
				exitPressed = true;
				
				//首次按下后设置标志并开启计时器
				if (exitTimer != null) {
					// Cancels any timer left from an earlier press so that only one reset task is
					// pending.
					exitTimer.cancel();
				}
				exitTimer = new Timer();
				ExitFlagResetTask exitTask = new ExitFlagResetTask(this);
				ToastUtil.show(this, R.string.info_double_click_to_exit);
				exitTimer.schedule(exitTask, exitDelay);
			} else {
				finish();
				System.exit(0);
			}
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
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

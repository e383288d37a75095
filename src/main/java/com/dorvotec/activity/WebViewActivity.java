/*
 * Shows a web page in a WebView. onCreate sets zoom, viewport and cache options, attaches
 * AppCacheChromeClient and PageLoadClient, reads the URL and title from the intent extras and
 * loads the page. PageLoadClient closes the loading dialog that loadPage shows once loading
 * finishes. Back steps through the WebView history before leaving the screen, and onDestroy
 * detaches and destroys the WebView.
 */
package com.dorvotec.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvotec.R;

/**
 * 网页Activity
 */
public class WebViewActivity extends BaseActivity {
	
	private WebView webView;
	private String url;
	
	/**
	 * 配置WebView
	 * @param webView
	 */
	private void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		// The cache starts at 8 MB (1024*1024*8 bytes), and AppCacheChromeClient doubles the quota
		// each time it is reached.
		settings.setAppCacheMaxSize(1024*1024*8);
		// The cache is kept in a private app directory named cache.
		String appCachePath = getApplicationContext()
				.getDir("cache",Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}
	
	private void loadPage(){
		webView.setBackgroundColor(activity.getResources().getColor(
				R.color.app_background));
		loadingDialog.show();
		webView.loadUrl(url);
	}
	
	@SuppressLint("NewApi")
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.iWebView);
		// 启用缩放控件，但不显示缩放按钮
		webView.getSettings().setBuiltInZoomControls(true);
		try {
			// Guarded on its own because setDisplayZoomControls may be missing on older versions;
			// zoom still works without it.
			webView.getSettings().setDisplayZoomControls(false);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		// 滚动条风格，滚动条覆盖在网页上
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// 支持插件
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 设置是否支持缩放
		webView.getSettings().setSupportZoom(true);
		// 设置此属性，可任意比例缩放。大视图模式
		webView.getSettings().setUseWideViewPort(true);
		// 和setUseWideViewPort(true)一起解决网页自适应问题
		webView.getSettings().setLoadWithOverviewMode(true);
		
		// 设置 WebView
		configureWebView(webView);
		
		// 设置 WebChrome
		webView.setWebChromeClient(new AppCacheChromeClient(this));
		
		// 设置 WebViewClient
		webView.setWebViewClient(new PageLoadClient(this));
		
		Bundle extras = getIntent().getExtras();
		// localUrl and title come from the launching intent; a missing or blank title falls back
		// to app_title.
		url = extras.getString("localUrl");
		String title = extras.getString("title");
		if (titleView != null){
			if (title != null && !"".equals(title.trim())){
				titleView.setText(title);
			} else {
				titleView.setText(R.string.app_title);
			}
		}
		
		// 加载页面
		loadPage();
	}
	
	@Override
	public void onDestroy() {
		if (webView != null){
			// Blank content is loaded and the view is removed from its parent before destroy is
			// called.
			webView.loadData("<a></a>", "text/html", "utf-8");
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first moves within the page history; only when there is no history does the key go
		// to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null 
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

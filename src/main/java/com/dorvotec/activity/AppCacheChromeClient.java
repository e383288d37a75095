/*
 * Lets a WebViewActivity page grow its application cache when the cache limit is reached.
 */
package com.dorvotec.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class AppCacheChromeClient extends WebChromeClient {
	
	final WebViewActivity owner;
	
	AppCacheChromeClient(WebViewActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, 
			final WebStorage.QuotaUpdater quotaUpdater) {
		// Each time the limit is hit the quota doubles, so 8 MB becomes 16 MB; requiredStorage is
		// not used.
		quotaUpdater.updateQuota(quota * 2);
	}
}

/*
 * Closes WebViewActivity's loading dialog, which loadPage shows, once a page finishes loading.
 */
package com.dorvotec.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
	
	final WebViewActivity owner;
	
	PageLoadClient(WebViewActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.loadingDialog.dismiss();
	}
	
}

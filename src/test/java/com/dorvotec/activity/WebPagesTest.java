/*
 * Opens the web page screen with local URL and title extras and checks the title, the URL handed
 * to the WebView and the loading dialog. It also checks the titles of the instruction and about
 * screens and the about screen's version text.
 */
package com.dorvotec.activity;

import static com.dorvotec.activity.AccountActivityTest.open;
import static com.dorvotec.activity.AccountActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorvotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * The screen reads its page from "localUrl" and its heading from "title".
	 */
	static WebViewActivity web(String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("localUrl", "file:///android_asset/help.html").putExtra("title", title);
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void webPageLoadsLocalUrlUnderItsTitle() {
		WebViewActivity a = web("Help");
		assertEquals("Help", text(a, R.id.title));
		WebView view = (WebView) a.findViewById(R.id.iWebView);
		// The shadow records the last URL passed to the WebView.
		assertEquals("file:///android_asset/help.html", shadowOf(view).getLastLoadedUrl());
		assertTrue(a.loadingDialog.isShowing());
		// The test calls the client's onPageFinished itself; that call alone must dismiss the
		// loading dialog shown since start.
		shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/help.html");
		assertFalse(a.loadingDialog.isShowing());

		// A blank title falls back to "Thermometer".
		assertEquals("Thermometer", text(web(" "), R.id.title));
	}

	@Test
	public void instructionsAndAboutPages() {
		assertEquals("Instructions", text(open(InstructionActivity.class), R.id.title));
		AboutUsActivity about = open(AboutUsActivity.class);
		assertEquals("About", text(about, R.id.title));
		assertEquals("v1.0", text(about, R.id.about_version));
	}
}

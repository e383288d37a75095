package com.dorvotec.main;

import android.app.Application;
import android.content.Context;

import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.avos.avoscloud.AVOSCloud;
import com.dorvotec.utils.ImageOptionsUtil;

public class MyApplication extends Application {

	public void initImageLoader(final Context context) {
		g_2 config = new com.a.a.b.h(context)
				.a(3).a()
				.a(new com.a.a.a.b.a.b(2 * 1024 * 1024)).b(2 * 1024 * 1024)
				.c(100 * 1024 * 1024).e(1000).a(new com.a.a.a.a.b.c())
				.a(com.a.a.b.a.h.LIFO).a(ImageOptionsUtil.getAltOptions())
				.b();
		// Configures the shared f_2 instance once, before any activity loads images through it.
		f_2.a().a(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Runs in Application.onCreate, so LeanCloud is initialized before any activity touches an
		// AVObject.
		AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID",
				"YOUR_LEANCLOUD_APP_KEY");
		initImageLoader(this);
	}
}

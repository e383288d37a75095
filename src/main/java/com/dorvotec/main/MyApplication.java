/*
 * Application entry point. It initializes the AVOSCloud SDK and then configures the shared
 * ImageLoader once per process, so both are ready before any activity starts.
 */
package com.dorvotec.main;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.avos.avoscloud.AVOSCloud;
import com.dorvotec.utils.ImageOptionsUtil;

public class MyApplication extends Application {

	public void initImageLoader(final Context context) {
		// Uses three loader threads and keeps one size per image in a 2 MB LRU memory cache. The
		// disk cache holds up to 100 MB or 1000 files named by an MD5 of the URI. LIFO order
		// serves the newest request first, and ImageOptionsUtil supplies the default display
		// options.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(100 * 1024 * 1024).diskCacheFileCount(1000).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(ImageOptionsUtil.getAltOptions())
				.build();
		// Configures the shared ImageLoader instance once, before any activity loads images through it.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID",
				"YOUR_LEANCLOUD_APP_KEY");
		initImageLoader(this);
	}
}

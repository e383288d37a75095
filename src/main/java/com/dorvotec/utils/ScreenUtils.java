/*
 * Reports the screen, status bar and navigation bar sizes in pixels. The width and height getters
 * re-read the display metrics on every call, so a rotation is picked up.
 */
package com.dorvotec.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

	private static int screenWidth;
	private static int screenHeight;

	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		init(context);
		return screenWidth;
	}

	public static int getScreenHeight(Context context) {
		init(context);
		return screenHeight;
	}

	/**
	 * Height of an image of srcWidth x srcHeight scaled to the screen width.
	 */
	public static int getScaledHeight(Context context, int srcWidth, int srcHeight) {
		// Integer math: a 640x480 image on a 1080 px wide screen gives 1080*480/640 = 810; a
		// srcWidth of 0 throws ArithmeticException.
		return getScreenWidth(context) * srcHeight / srcWidth;
	}

	public static int getStatusBarHeight(Context context) {
		return getSystemDimen(context, "status_bar_height");
	}

	public static int getNavigationBarHeight(Context context) {
		return getSystemDimen(context, "navigation_bar_height");
	}

	// 0 when the system has no such dimension
	private static int getSystemDimen(Context context, String name) {
		Resources res = context.getResources();
		// Looks up the system dimension by name at run time.
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}

/*
 * Static helpers that read device and package facts (model, IMEI, manifest meta-data, SDK level
 * and its release name, app version name), plus a Celsius to Fahrenheit conversion and an
 * empty-string check. Failed package lookups return null or an empty string instead of throwing,
 * and several helpers log what they found through ToastUtil.log.
 */
package com.dorvotec.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class DeviceInfoUtil {

	/**
	 * Log tag, holding the fully qualified class name.
	 */
	public final static String tag = DeviceInfoUtil.class.getName();

	/**
	 * 摄氏温度转华氏温度
	 *
	 * @param c
	 *            摄氏
	 * @return
	 */
	public static float celsiusToFahrenheit(float c) {
		// For example, 100 gives 900 / 5 + 32 = 212, and -40 gives -360 / 5 + 32 = -40.
		return (9 * c) / 5 + 32;
	}

	/**
	 * Returns the consumer friendly device name
	 */
	public static String getModel() {
		String model = Build.MODEL;
		ToastUtil.log(tag, "getModel:" + model);
		return model;
	}

	/** 获取设备的唯一标识符（IMEI,手机串号） */
	public static String getImei(Context ctx) {
		String imei = null;
		// If the telephony service is unavailable the IMEI stays null, and null is logged and
		// returned.
		TelephonyManager tel = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		if (tel != null) {
			imei = tel.getDeviceId();
		}
		ToastUtil.log(tag, "getIMEI:" + imei);
		return imei;
	}

	/** 获取清单文件meta-data */
	public static String getMetaDataValue(Context ctx, String name) {
		String value = null;
		PackageManager packageManager = ctx.getPackageManager();
		ApplicationInfo applicationInfo;
		// A NameNotFoundException is swallowed silently, leaving value null.
		try {
			applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (null != applicationInfo) {
				metaData = applicationInfo.metaData;
				ToastUtil.log(tag, "ctx.getPackageManager()" + applicationInfo.packageName);
			}
			if (null != metaData) {
				// String.valueOf turns any stored type into text, and a missing key yields the
				// four-letter text "null" rather than a null reference.
				value = String.valueOf(metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return value;
	}

	/** 字符串判空 */
	public static boolean isNullOrEmpty(String str) {
		// Only null and "" count as empty; a string of spaces does not.
		return (null == str || "".equals(str));
	}

	/**
	 * 获取Android SDK Version
	 */
	public static int getSdkVersion() {
		int v = -1;
		try {
			// Build.VERSION.SDK holds the API level as text; a non-numeric value is logged and -1
			// is returned.
			v = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException ex) {
			ToastUtil.log(tag, ex.toString());
		}
		return v;
	}

	/**
	 * 从清单文件meta-data获取友盟的渠道ID
	 *
	 * @return
	 */
	public static String getUmengChannel(Context ctx) {
		String channel = null;
		PackageManager packageManager = ctx.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (null != applicationInfo) {
				metaData = applicationInfo.metaData;
			}
			if (null != metaData) {
				// getString returns null if the key is absent or holds a value that is not a
				// String.
				channel = metaData.getString("UMENG_CHANNEL");
			}
		} catch (PackageManager.NameNotFoundException e) {
			ToastUtil.log(tag, e.getMessage());
		}
		return channel;
	}

	/**
	 * 获取Android版本名字
	 *
	 * @return
	 */
	public static String getAndroidVersionName() {
		String verName = "";
		// Unlisted levels such as 9 and 20 return "unknowVersion". Levels 1 to 4 return bare
		// numbers without the "Android " prefix.
		switch (getSdkVersion()) {
		case 4:
			verName = "1.6";
			break;
		case 5:
			verName = "Android 2.0";
			break;
		case 6:
		case 7:
			verName = "Android 2.1";
			break;
		case 8:
			verName = "Android 2.2";
			break;
		case 10:
			verName = "Android 2.3.3";
			break;
		case 11:
			verName = "Android 3.0";
			break;
		case 12:
			verName = "Android 3.1";
			break;
		case 13:
			verName = "Android 3.2";
			break;
		case 14:
			verName = "Android 4.0";
			break;
		case 15:
			verName = "Android 4.0.3";
			break;
		case 16:
			verName = "Android 4.1.2";
			break;
		case 17:
			verName = "Android 4.2.2";
			break;
		case 18:
			verName = "Android 4.3";
			break;
		case 19:
			verName = "Android 4.4.2";
			break;
		case 21:
			verName = "Android 5.0";
			break;
		case 22:
			verName = "Android 5.1";
			break;
		case 1://Android 1
			verName = "original";
			break;
		case 2://Android 1.1;
			verName = "1.1";
			break;
		case 3://Android 1.5
			verName = "1.5";
			break;
		default:
			// A failed SDK parse returns -1, which also ends up here.
			verName = "unknowVersion";
			break;
		}

		return verName;
	}

	/**
	 * 获取App版本号
	 *
	 * @param ctx
	 * @return
	 */
	public static String getVersionName(Context ctx) {
		String versionName = "";
		try {
			// Flag 0 requests no extra package details, since only versionName is read.
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the empty string set above is returned.
			e.printStackTrace();
		}
		return versionName;
	}

}

/*
 * Checks for mounted external storage and gives the fixed camera output file in a dorvotec folder,
 * creating the folder first when it is missing.
 */
package com.dorvotec.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储
 */
public class StorageUtil {

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The one file the camera writes a new photo to; the same path each call.
	 */
	public static File getCameraFile() {
		File dir = new File(Environment.getExternalStorageDirectory(), "dorvotec");
		dir.mkdirs();
		// Each new photo overwrites the last one.
		return new File(dir, "camera.jpg");
	}
}

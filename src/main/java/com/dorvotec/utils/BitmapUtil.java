/*
 * Helpers for loading a picked or captured photo. They find its file path, decode it scaled down
 * by a power of two, read its exif orientation and rotate the bitmap to match.
 */
package com.dorvotec.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片解码、方向与旋转
 */
public class BitmapUtil {

	/**
	 * Decodes the image, halving its sides until it has at most maxPixels pixels.
	 *
	 * @return null when the file can't be decoded
	 */
	public static Bitmap compressImage(Context context, String path, float maxPixels) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For 4000x3000 with maxPixels 1000000: 12M pixels, then 3M at sample 2, then 750000 at
		// sample 4, so the image decodes at 1000x750.
		while ((float) options.outWidth * options.outHeight / (sample * sample) > maxPixels) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * File path of a file: or media content: uri, or null.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Asks the media provider for the DATA column; the path stays null when the cursor is null
		// or has no row.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Rotation in degrees that the image's exif orientation asks for; 0 when none or unreadable.
	 */
	public static int readDegree(String path) {
		try {
			// A missing tag reads as ORIENTATION_NORMAL and gives 0, as do flips and any other
			// value.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Returns a filtered, rotated bitmap of the full source; null in gives null out.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

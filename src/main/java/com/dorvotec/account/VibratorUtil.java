/*
 * Plays one of two fixed vibration patterns to signal a good or a failed measurement.
 */
package com.dorvotec.account;

import android.content.Context;
import android.os.Vibrator;

/**
 * 测量结果振动提示
 */
public class VibratorUtil {

	/** one long buzz for a good reading */
	private static final long[] SUCCESS_PATTERN = { 0, 400 };
	/** three short buzzes for a failed one */
	private static final long[] FAIL_PATTERN = { 0, 100, 100, 100, 100, 100 };

	public static void vibrate(Context context, boolean success) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// Each pattern starts with a 0 ms delay, then alternates buzz and pause lengths in ms;
			// -1 plays it once without repeating.
			vibrator.vibrate(success ? SUCCESS_PATTERN : FAIL_PATTERN, -1);
		}
	}
}

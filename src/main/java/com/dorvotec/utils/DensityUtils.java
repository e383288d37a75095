/*
 * Converts dp to pixels; dpToPx gives the same result as dp2px.
 */
package com.dorvotec.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		// The +0.5 rounds: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}
}

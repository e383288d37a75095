/*
 * Receives each intermediate progress value, then the final value once the animation ends.
 */
package com.dorvotec.widgets;

public interface OnProgressListener {
	void onProgress(double progress);

	void onProgressEnd(double progress);
}

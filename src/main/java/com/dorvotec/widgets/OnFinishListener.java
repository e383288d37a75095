/*
 * Callback run by the cancel button and the negative click handler.
 */
package com.dorvotec.widgets;

public interface OnFinishListener {
	void onFinish();
}

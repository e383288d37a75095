/*
 * Callback run by the confirm button and the positive click handler.
 */
package com.dorvotec.widgets;

public interface OnHideListener {
	void onHide();
}

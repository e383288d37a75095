/*
 * Receives the wheel's current item index after each string picker change.
 */
package com.dorvotec.widgets;

public interface OnPickNumListener {
	void onNumChanged(int index);
}

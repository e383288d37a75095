/*
 * Callback that receives the picker's current date after a wheel change.
 */
package com.dorvotec.widgets;

import java.util.Date;

public interface OnDateSelectedListener {
	void onDateSelected(Date date);
}

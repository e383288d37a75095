package com.project.common.ui.dialog;

/**
 * ListDialog的选择回调
 */
public interface OnItemSelectedListener {

	/** @param index position of the chosen item */
	void onItemSelected(int index);
}

package com.project.common.ui.dialog;

/**
 * ChoiceDialog的选择回调
 */
public interface OnChoiceListener {

	/** @param which position of the chosen item */
	void onChoice(int which);
}

/*
 * Builds, wires and shows the titled variant of the popup that ListDialog creates, returning the
 * shown dialog so the caller can dismiss it.
 */
package com.project.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * 带标题的选择弹窗：选项加取消按钮，选中一项即关闭
 */
public class ChoiceDialog {

	/**
	 * @param title shown above the items; null shows none
	 * @param cancelable whether back closes the dialog
	 * @param cancelOnTouchOutside whether a touch outside closes it
	 */
	public static Dialog show(Context context, String title, List<String> items, boolean cancelable,
			boolean cancelOnTouchOutside, OnChoiceListener listener) {
		// No cancel text is passed, so the cancel button keeps its layout text, and only the
		// choice listener is set.
		Dialog dialog = ListDialog.create(context, title, null, items, cancelable, cancelOnTouchOutside);
		ListDialog.bind(dialog, new PopupClickListener(dialog, null, listener));
		dialog.show();
		return dialog;
	}
}

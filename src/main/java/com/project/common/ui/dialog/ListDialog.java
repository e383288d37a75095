/*
 * Builds the shared popup behind both selection dialogs. create inflates the layout, hides or sets
 * the title, relabels the cancel button and fills the list; bind then routes item taps and the
 * cancel button to one PopupClickListener. Callers must create, bind and then show. This show
 * passes no title and an item listener, while ChoiceDialog passes a title and a choice listener.
 */
package com.project.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.project.common.ui.LayoutIds;
import com.project.common.ui.ViewIds;

import java.util.List;

/**
 * 列表弹窗：选项加取消按钮，选中一项即关闭
 */
public class ListDialog {

	/**
	 * @param cancelText the cancel button's text; null keeps the system's "Cancel"
	 * @param cancelable whether back closes the dialog
	 * @param cancelOnTouchOutside whether a touch outside closes it
	 */
	public static Dialog show(Context context, String cancelText, List<String> items, boolean cancelable,
			boolean cancelOnTouchOutside, OnItemSelectedListener listener) {
		// A null title hides the title row, so this variant is untitled.
		Dialog dialog = create(context, null, cancelText, items, cancelable, cancelOnTouchOutside);
		bind(dialog, new PopupClickListener(dialog, listener, null));
		dialog.show();
		return dialog;
	}

	/**
	 * Builds the popup; a null title hides the title and its line.
	 */
	static Dialog create(Context context, String title, String cancelText, List<String> items,
			boolean cancelable, boolean cancelOnTouchOutside) {
		Dialog dialog = new Dialog(context);
		// Must come before setContentView, since Android refuses window features once content is
		// set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutIds.global_popup_layout);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

		TextView titleView = (TextView) dialog.findViewById(ViewIds.base_popup_title_tv);
		if (title == null) {
			titleView.setVisibility(View.GONE);
			dialog.findViewById(ViewIds.base_title_line_v).setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		if (cancelText != null) {
			((TextView) dialog.findViewById(ViewIds.cancel_btn)).setText(cancelText);
		}
		ListView listView = (ListView) dialog.findViewById(ViewIds.base_lv);
		// Each string goes into the item_btn text view of a global_popup_item row, so a list
		// position equals the index in items.
		listView.setAdapter(new ArrayAdapter<String>(context, LayoutIds.global_popup_item, ViewIds.item_btn, items));
		return dialog;
	}

	static void bind(Dialog dialog, PopupClickListener clickListener) {
		((ListView) dialog.findViewById(ViewIds.base_lv)).setOnItemClickListener(clickListener);
		dialog.findViewById(ViewIds.cancel_btn).setOnClickListener(clickListener);
	}
}

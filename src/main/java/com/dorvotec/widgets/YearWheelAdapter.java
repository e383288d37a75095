/*
 * Shows a range of whole numbers in a wheel at text size 24 in a sans-serif face, and colours the
 * row whose index equals selected when highlighting is on. getItem stores each row index before
 * the base adapter builds the row, and configureTextView compares it with selected.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

class YearWheelAdapter extends NumericWheelAdapter {
	
	final DatePickerView owner;
	int position;
	int selected;
	
	boolean highlight;

	public YearWheelAdapter(DatePickerView view, Context context, int selected) {
		// Covers 1930 to 2050 with highlighting off, so selected has no visible effect here; index
		// 0 would be 1930.
		this(view, context, 1930, 2050, selected, false);
	}
	
	public YearWheelAdapter(DatePickerView view, Context context, int min, int max,
			int selected, boolean highlight) {
		super(context, min, max);
		
		owner = view;

		// selected is compared with the row index passed to getItem(int, View, ViewGroup), not with a
		// year value.
		this.selected = selected;
		this.highlight = highlight;

		setTextSize(24);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		this.position = index;
		return super.getItem(index, cachedView, parent);
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		if (position == selected && highlight) {
			view.setTextColor(0xff0000f0);
		}

		view.setTypeface(Typeface.SANS_SERIF);
	}
}

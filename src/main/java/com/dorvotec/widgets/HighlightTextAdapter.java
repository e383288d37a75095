/*
 * Shows an array of strings in a wheel at text size 24 in a sans-serif face, and colours one row
 * when highlighting is on. getItem records the row index before the base adapter builds the row,
 * and configureTextView compares it with selected.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class HighlightTextAdapter extends ArrayWheelAdapter<String> {
	
	final DatePickerView owner;
	/**
	 * Set for each row in getItem(int, View, ViewGroup) and read by configureTextView(TextView) to
	 * pick the highlighted row.
	 */
	int position;
	/**
	 * Row to colour, compared by its array index and not by its text.
	 */
	int selected;
	
	boolean highlight;

	public HighlightTextAdapter(DatePickerView view, Context context, String[] strs, int selected,
			boolean highlight) {
		super(context, strs);
		
		owner = view;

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
		// Both conditions must hold, so with highlight false no row is coloured, even at the
		// selected index.
		if (position == selected && highlight) {
			view.setTextColor(0xff0000f0);
		}

		view.setTypeface(Typeface.SANS_SERIF);
	}
}

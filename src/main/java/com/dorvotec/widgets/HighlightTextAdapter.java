package com.dorvotec.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class HighlightTextAdapter extends kankan.wheel.widget.a.c<String> {
	
	final DatePickerView owner;
	/**
	 * Set for each row in a(int, View, ViewGroup) and read by a(TextView) to pick the highlighted
	 * row.
	 */
	int position;
	int selected;
	
	boolean highlight;

	public HighlightTextAdapter(DatePickerView view, Context context, String[] strs, int selected,
			boolean highlight) {
		super(context, strs);
		
		owner = view;

		this.selected = selected;
		this.highlight = highlight;

		a(24);
	}

	@Override
	public View a(int index, View cachedView, ViewGroup parent) {
		this.position = index;
		return super.a(index, cachedView, parent);
	}

	@Override
	protected void a(TextView view) {
		super.a(view);
		// Colours only the row whose index equals selected, and only while highlight is true.
		if (position == selected && highlight) {
			view.setTextColor(0xff0000f0);
		}

		view.setTypeface(Typeface.SANS_SERIF);
	}
}

/*
 * Shows a wheel of strings with confirm and cancel buttons inflated from a layout. The constructor
 * and setOptions both store the items and the start index, then bind them to the wheel. Confirm
 * calls the hide listener and cancel calls the finish listener, each only when set.
 * setPickNumChangeListener reports the index on every wheel change.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dorvotec.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class StringPickerView extends FrameLayout {

	static final String TAG = StringPickerView.class.getSimpleName();

	private Context context;

	OnFinishListener finishListener;
	OnHideListener hideListener;

	private Button cancelButton;
	private Button confirmButton;
	WheelView wheelView;
	public String[] items;

	/**
	 * Index the wheel moves to on the next bind. It does not follow scrolling, so getPosition
	 * reads the wheel instead.
	 */
	private int selectedIndex;

	public StringPickerView(Context context, String[] items, int startIndex) {
		super(context);
		this.items = items;
		selectedIndex = startIndex;
		initView();
	}

	private void initView() {
		context = getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				R.layout.string_picker, null);
		wheelView = (WheelView) view.findViewById(R.id.picker_wheel);
		confirmButton = (Button) view.findViewById(R.id.picker_confirm);
		cancelButton = (Button) view.findViewById(R.id.picker_cancel);

		// The click listeners keep this view and read its listener fields on each click, so
		// setters called after construction still take effect.
		confirmButton.setOnClickListener(new HideClickListener(this));
		cancelButton.setOnClickListener(new FinishClickListener(this));

		addView(view);

		bindAdapter();
		
	}

	private void bindAdapter() {

		// A fresh adapter on each bind, so setOptions replaces the list and moves the wheel to
		// startIndex.
		ArrayWheelAdapter<String> wheelViewAdapter = new ArrayWheelAdapter<>(context, items);

		wheelView.setViewAdapter(wheelViewAdapter);
		wheelView.setCurrentItem(selectedIndex);
	}

	public void setOptions(String[] items, int startIndex) {
		this.items = items;
		selectedIndex = startIndex;
		bindAdapter();
	}

	public int getPosition() {
		return wheelView.getCurrentItem();
	}

	public String getString() {
		int index = wheelView.getCurrentItem();
		// Reads the same array the adapter was built from, so the wheel index maps directly to the
		// shown text.
		return items[index];
	}

	public void setFinishBottomListener(OnFinishListener finishBottomListener) {
		this.finishListener = finishBottomListener;
	}

	public void setHideBottomListener(OnHideListener hideBottomListener) {
		this.hideListener = hideBottomListener;
	}

	public void setPickNumChangeListener(OnPickNumListener pickNumChangeListener) {
		// Each call adds a new wheel listener without removing earlier ones, so listeners
		// accumulate.
		wheelView.addChangingListener(new PickNumWheelListener(this, pickNumChangeListener));
	}

}

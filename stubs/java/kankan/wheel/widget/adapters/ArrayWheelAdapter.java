// Stand-in for the android-wheel library: shows an array's items as rows of text.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {

	protected final Context context;
	private final T[] items;
	private int textSize = 18;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** Text size in sp. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public View getItem(int index, View cachedView, ViewGroup parent) {
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		// An index outside the items throws here, while android-wheel's text adapter returns null
		// for it.
		view.setText(String.valueOf(items[index]));
		configureTextView(view);
		return view;
	}

	/** Styles a row before it is shown. */
	protected void configureTextView(TextView view) {
		view.setTextColor(0xff333333);
		view.setTextSize(textSize);
		view.setGravity(Gravity.CENTER);
	}
}

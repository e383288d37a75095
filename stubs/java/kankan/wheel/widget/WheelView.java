// Stand-in for the android-wheel library: a wheel showing the items around its current one; a vertical drag moves it.
package kankan.wheel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout {

	/** Rows shown on each side of the current item. */
	private static final int SIDE = 2;

	private ArrayWheelAdapter<?> adapter;
	private int current;
	private final List<OnWheelChangedListener> listeners = new ArrayList<>();
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		showItems();
	}

	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** Moves to index (kept inside the items); animated, the rows slide from the old place. */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// An index outside the items is clamped to the nearest end here, unlike android-wheel,
		// which ignores it when the wheel is not cyclic; e.g. with 10 items, 12 gives 9.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		int old = current;
		if (index == old) {
			return;
		}
		current = index;
		showItems();
		if (animated) {
			ObjectAnimator.ofInt(this, "scrollY", (old - index) * rowHeight(), 0).start();
		}
		for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	/** Rows from SIDE before to SIDE after the current item; rows past either end stay blank. */
	private void showItems() {
		removeAllViews();
		int count = adapter.getItemsCount();
		for (int i = current - SIDE; i <= current + SIDE && count > 0; i++) {
			View row = adapter.getItem(Math.max(0, Math.min(i, count - 1)), null, this);
			row.setVisibility(i >= 0 && i < count ? VISIBLE : INVISIBLE);
			row.setAlpha(i == current ? 1f : 0.4f);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int rowHeight() {
		return getHeight() / (2 * SIDE + 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rowHeight = rowHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && rowHeight > 0) {
			// Dragging up by a row's height brings the next item to the middle.
			int rows = (int) ((lastY - event.getY()) / rowHeight);
			lastY -= rows * rowHeight;
			// A drag only moves whole rows and stops with the finger here, with no fling scrolling
			// as in android-wheel.
			setCurrentItem(current + rows, false);
		}
		return true;
	}
}

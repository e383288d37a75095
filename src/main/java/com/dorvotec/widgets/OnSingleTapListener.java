package com.dorvotec.widgets;

/**
 * Receives single taps detected by {@link ChildViewPager}.
 */
public interface OnSingleTapListener {

	/**
	 * Called on ACTION_UP, before the pager's own touch handling.
	 */
	public void onSingleTap();
}

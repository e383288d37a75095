/*
 * Applies a page effect for a pager. transform first sets alpha for cover-style pages, then always
 * passes the view and position to the subclass's transformPage, which may override that alpha.
 */
package com.dorvotec.widgets.viewpager.transform;

import android.view.View;

/**
 * Page transformer that ViewPagerCompat.setPageTransformer takes. The pager calls transform for
 * each page as it scrolls; position is the page's place relative to the shown page (0 shown, -1
 * one page to the left, 1 one page to the right).
 */
public abstract class BaseTransformer {

	protected abstract void transformPage(View view, float position);

	/**
	 * A cover style turns pages about their edges, so a page more than one page away would turn
	 * past 90 degrees back into view; such pages are hidden instead.
	 */
	public boolean isCoverStyle() {
		return false;
	}

	public final void transform(View view, float position) {
		if (isCoverStyle()) {
			// E.g. position -1 or 1.3 gives alpha 0, and position 0.4 gives alpha 1.
			view.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
		}
		transformPage(view, position);
	}
}

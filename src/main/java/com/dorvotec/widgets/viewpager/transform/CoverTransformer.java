/*
 * Rotates a page about the Y axis by 90 degrees per unit of position, hinged on the edge that
 * faces the centred page.
 */
package com.dorvotec.widgets.viewpager.transform;

import android.view.View;

public class CoverTransformer extends BaseTransformer {
	@Override
	protected void transformPage(View view, float position) {
		// For example, position -0.5 hinges on the right edge and rotates by -45 degrees.
		view.setPivotX(position < 0 ? view.getWidth() : 0);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(90f * position);
	}
	
	@Override
	public boolean isCoverStyle() {
		return true;
	}
}

/*
 * Shrinks the sliding menu's canvas about its centre while the menu opens, growing from three
 * quarters size to full size.
 */
package com.dorvotec.main;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuScaleTransformer implements SlidingMenu.CanvasTransformer {

	final MainActivity main;

	MenuScaleTransformer(MainActivity mainActivity) {
		main = mainActivity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		// For example, closed (0) gives 0.75, half open (0.5) gives 0.875, and fully open (1)
		// gives 1.0.
		float scale = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}

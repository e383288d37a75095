// Stand-in for the SlidingMenu library: a small menu container whose behind (left) and
// secondary (right) menus show and hide over the content.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout content;
	private final FrameLayout behind;
	private final FrameLayout secondary;
	private int mode = LEFT;
	private boolean slidingEnabled = true;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		behind = new FrameLayout(context);
		secondary = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		showContent();
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setSecondaryMenu(int layoutId) {
		secondary.removeAllViews();
		inflate(getContext(), layoutId, secondary);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/** The menus leave this many pixels of the content uncovered. */
	public void setBehindOffsetRes(int dimenId) {
		behindOffset = getResources().getDimensionPixelSize(dimenId);
		behind.setPadding(0, 0, behindOffset, 0);
		secondary.setPadding(behindOffset, 0, 0, 0);
	}

	/**
	 * This and the setters below are empty here, while the library's SlidingMenu applies the touch
	 * mode, shadows, scroll scale, canvas transformer and fade.
	 */
	public void setTouchModeAbove(int touchMode) {}

	public void setShadowWidthRes(int dimenId) {}

	public void setShadowDrawable(int drawableId) {}

	public void setSecondaryShadowDrawable(int drawableId) {}

	public void setBehindScrollScale(float scale) {}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {}

	public void setFadeDegree(float degree) {}

	public boolean isMenuShowing() {
		return behind.getVisibility() == VISIBLE;
	}

	public boolean isSecondaryMenuShowing() {
		return secondary.getVisibility() == VISIBLE;
	}

	/**
	 * Menus appear and hide at once here, with no slide animation as in the library.
	 */
	public void showMenu() {
		if (slidingEnabled && mode != RIGHT) {
			behind.setVisibility(VISIBLE);
			secondary.setVisibility(GONE);
		}
	}

	public void showSecondaryMenu() {
		if (slidingEnabled && mode != LEFT) {
			secondary.setVisibility(VISIBLE);
			behind.setVisibility(GONE);
		}
	}

	public void showContent() {
		behind.setVisibility(GONE);
		secondary.setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing() || isSecondaryMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}
}

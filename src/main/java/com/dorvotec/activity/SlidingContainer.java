/*
 * Layout that lets the owning BaseActivity be dragged off to the right. It takes over a touch
 * stream once the finger moves right past the touch slop and further sideways than vertically.
 * While the finger moves it passes the offset to owner.setSlideOffset. On release it animates
 * either back to 0 or out to the full width. Nothing of this happens while owner.slideEnabled is
 * false.
 */
package com.dorvotec.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 视图容器: holds the header and the content; a drag to the right slides them away and closes the screen.
 */
public class SlidingContainer extends RelativeLayout {

	final BaseActivity owner;
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean dragging;

	public SlidingContainer(Context context, BaseActivity owner) {
		super(context);
		this.owner = owner;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With sliding off, every touch stays with the children.
		if (!owner.slideEnabled) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Re-checked on each move: with a 16 px slop, a move of 20 px right and 5 px down
			// starts the drag.
			dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!owner.slideEnabled) {
			return super.onTouchEvent(ev);
		}
		int offset = (int) Math.max(0, ev.getX() - downX);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			owner.setSlideOffset(offset);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Past a third of the width the screen slides off and closes, else it slides back.
			boolean close = offset > getWidth() / 3;
			SlideAnimation animation = new SlideAnimation(owner, owner.getSlideOffset(), close ? getWidth() : 0, 0);
			if (close) {
				// Only the closing animation gets the listener.
				animation.setAnimationListener(new SlideAnimationListener(this));
			}
			startAnimation(animation);
			return true;
		}
		return super.onTouchEvent(ev);
	}
}

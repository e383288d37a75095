/*
 * Horizontal pager over a PagerAdapter. populate keeps ItemInfo records for the current page and
 * its neighbours and creates and destroys pages through the adapter. onMeasure and onLayout place
 * each page at its offset, the sum of the widths of the pages before it. Touch handling tells a
 * drag from a vertical gesture, scrolls with the finger, and on release picks a page that
 * smoothScrollTo reaches with the Scroller, stepped once per frame through settle. Scroll state,
 * selection and offsets go to the PageChangeListener, and decor children are laid over the visible
 * area on every scroll.
 */
package com.dorvotec.widgets.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dorvotec.widgets.viewpager.transform.BaseTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Pager of adapter pages laid side by side. Drag and fling settle on a page, setCurrentItem jumps
 * or scrolls to one, and a BaseTransformer can turn the pages as they move. The current page and
 * one page on each side are instantiated; decor views (PagerMarker) stay over the pages.
 */
public class ViewPagerCompat extends ViewGroup {
	static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_gravity };

	/**
	 * Values passed to onPageScrollStateChanged.
	 */
	static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;
	/**
	 * Caps a settle's length, however far or slow it is.
	 */
	private static final int MAX_SETTLE_DURATION = 600; // ms

	/**
	 * items is re-sorted with ITEM_COMPARATOR after each change; performDrag takes its first and
	 * last entries as the drag bounds.
	 */
	private static final ItemIndexComparator ITEM_COMPARATOR = new ItemIndexComparator();
	private static final ViewLayoutComparator VIEW_COMPARATOR = new ViewLayoutComparator();

	PagerAdapter adapter;
	int currentItem;
	/** Settles the pages; NoSlideViewPager swaps it by this name for a DurationScroller. */
	private Scroller m;
	/**
	 * One record per instantiated page: adapter position, the adapter's object, width factor,
	 * offset in page widths, and a scrolling flag that keeps the page alive during a long jump.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	/**
	 * Reused list of children sorted for getChildDrawingOrder.
	 */
	private final ArrayList<View> drawingOrderedChildren = new ArrayList<View>();
	private final Runnable endScrollRunnable = new ScrollEndRunnable(this);
	private final Runnable settleRunnable = new SettleRunnable(this);
	private AdapterDataObserver observer;
	private PageChangeListener pageChangeListener;
	private AdapterChangeListener adapterChangeListener;
	private BaseTransformer transformer;
	private boolean reverseDrawingOrder;
	/**
	 * Changed only through setScrollState, so the listener hears each change once.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	/**
	 * -1 while no saved position is waiting for an adapter.
	 */
	private int restoredCurItem = -1;
	private Parcelable restoredAdapterState;
	private ClassLoader restoredClassLoader;

	/** True until the next layout places the pages afresh (after attach, new adapter or resize). */
	private boolean firstLayout = true;
	/**
	 * True while onMeasure runs populate, so addView and removeView use the in-layout calls that
	 * request no new layout.
	 */
	private boolean inLayout;
	/** Set when a drag is released, so pages are not swapped before the settle ends. */
	private boolean populatePending;

	private boolean isBeingDragged;
	/**
	 * Set when a gesture turned vertical; the rest of that gesture is left to the children.
	 */
	private boolean isUnableToDrag;
	private float lastMotionX;
	private float initialMotionX;
	private float initialMotionY;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int minimumVelocity;
	private int maximumVelocity;
	/**
	 * Least finger travel in pixels for a release to count as a fling.
	 */
	private int flingDistance;

	public ViewPagerCompat(Context context) {
		super(context);
		init();
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		Context context = getContext();
		m = new Scroller(context, new QuartOutInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		// 400 dp/s and 25 dp: at density 2 a fling needs 800 px/s and 50 px of travel.
		minimumVelocity = (int) (400 * density);
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (25 * density);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	public void setAdapter(PagerAdapter newAdapter) {
		// The old adapter destroys its pages inside one startUpdate/finishUpdate pair before the
		// new one is set.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter.startUpdate(this);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.item);
			}
			adapter.finishUpdate(this);
			items.clear();
			// Goes backwards so a removal doesn't shift the children still to visit; decor views
			// stay.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				if (!((PagerLayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
					removeViewAt(i);
				}
			}
			currentItem = 0;
			scrollTo(0, 0);
		}
		PagerAdapter oldAdapter = adapter;
		adapter = newAdapter;
		if (adapter != null) {
			// One observer is reused across adapters.
			if (observer == null) {
				observer = new AdapterDataObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			populatePending = false;
			// If a layout has already placed pages, the new pages are populated now; otherwise the
			// next layout does it.
			boolean wasFirstLayout = firstLayout;
			firstLayout = true;
			// A state restored before any adapter existed is applied once, then cleared.
			if (restoredCurItem >= 0) {
				adapter.restoreState(restoredAdapterState, restoredClassLoader);
				setCurrentItemInternal(restoredCurItem, false, true, 0);
				restoredCurItem = -1;
				restoredAdapterState = null;
				restoredClassLoader = null;
			} else if (!wasFirstLayout) {
				populate();
			} else {
				requestLayout();
			}
		}
		// Setting the same adapter again sends no notification.
		if (adapterChangeListener != null && oldAdapter != newAdapter) {
			adapterChangeListener.onAdapterChanged(oldAdapter, newAdapter);
		}
	}

	void setOnAdapterChangeListener(AdapterChangeListener listener) {
		adapterChangeListener = listener;
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	/** Scrolls smoothly once laid out; before the first layout it jumps. */
	public void setCurrentItem(int item) {
		populatePending = false;
		setCurrentItemInternal(item, !firstLayout, false, 0);
	}

	public void setCurrentItemSmooth(int item, boolean smoothScroll) {
		populatePending = false;
		setCurrentItemInternal(item, smoothScroll, false, 0);
	}

	private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
		// With no pages there is nothing to select.
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		// always is true from restore, dataSetChanged and release, which must run even when the
		// index is unchanged.
		if (!always && currentItem == item && items.size() != 0) {
			return;
		}
		// Clamped: with 5 pages, 9 becomes 4 and -2 becomes 0.
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (item > currentItem + 1 || item < currentItem - 1) {
			// a jump of more than one page keeps the pages shown now until the scroll ends
			for (ItemInfo ii : items) {
				ii.scrolling = true;
			}
		}
		boolean dispatchSelected = currentItem != item;
		// Before the first layout only the index is stored; onLayout then jumps there.
		if (firstLayout) {
			currentItem = item;
			if (dispatchSelected && pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
			requestLayout();
		} else {
			populate(item);
			scrollToItem(item, smoothScroll, velocity, dispatchSelected);
		}
	}

	/** Pages drawn in reverse order are drawn right to left, so the left page ends up on top. */
	public void setPageTransformer(boolean reverseDrawingOrder, BaseTransformer transformer) {
		// populate runs only when a transformer is added or removed, not when one replaces
		// another.
		boolean changed = (transformer != null) != (this.transformer != null);
		this.transformer = transformer;
		this.reverseDrawingOrder = reverseDrawingOrder;
		setChildrenDrawingOrderEnabled(transformer != null);
		if (changed) {
			populate();
		}
	}

	void setScrollState(int newState) {
		if (scrollState == newState) {
			return;
		}
		scrollState = newState;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(newState);
		}
	}

	void dataSetChanged() {
		// Asks the adapter where each live page went. Unchanged pages stay and POSITION_NONE pages
		// are destroyed. Moved pages take their new position and carry currentItem along when it
		// was theirs.
		int count = adapter.getCount();
		int newCurrentItem = currentItem;
		boolean updating = false;
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			int newPosition = adapter.getItemPosition(ii.item);
			if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			if (newPosition == PagerAdapter.POSITION_NONE) {
				it.remove();
				// startUpdate runs at most once, and finishUpdate only if it ran.
				if (!updating) {
					adapter.startUpdate(this);
					updating = true;
				}
				adapter.destroyItem(this, ii.position, ii.item);
				if (ii.position == currentItem) {
					// Keeps the index, clamped to the new count: with currentItem 3 and 3 pages
					// left, the current page becomes 2.
					newCurrentItem = Math.max(0, Math.min(currentItem, count - 1));
				}
			} else {
				if (ii.position == currentItem) {
					newCurrentItem = newPosition;
				}
				ii.position = newPosition;
			}
		}
		if (updating) {
			adapter.finishUpdate(this);
		}
		Collections.sort(items, ITEM_COMPARATOR);
		// always is true, so the pager repopulates and scrolls even when the index stays the same.
		setCurrentItemInternal(newCurrentItem, false, true, 0);
		requestLayout();
	}

	void populate() {
		populate(currentItem);
	}

	/** Keeps the pages next to newCurrentItem instantiated and destroys the others. */
	void populate(int newCurrentItem) {
		// The index is stored even when the method returns early, so a later layout uses it.
		currentItem = newCurrentItem;
		// not before attach, so a restored state is not overrun
		if (adapter == null || populatePending || getWindowToken() == null) {
			return;
		}
		// Current 0 of 5 keeps pages 0..1, current 4 keeps 3..4 and current 2 keeps 1..3.
		int start = Math.max(0, currentItem - 1);
		int end = Math.min(adapter.getCount() - 1, currentItem + 1);
		adapter.startUpdate(this);
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext();) {
			ItemInfo ii = it.next();
			// Pages flagged scrolling survive until completeScroll clears the flag.
			if ((ii.position < start || ii.position > end) && !ii.scrolling) {
				it.remove();
				adapter.destroyItem(this, ii.position, ii.item);
			}
		}
		for (int position = start; position <= end; position++) {
			if (infoForPosition(position) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = position;
				ii.item = adapter.instantiateItem(this, position);
				items.add(ii);
			}
		}
		Collections.sort(items, ITEM_COMPARATOR);
		// Recomputed for every live page on each call, so onLayout places pages from fresh values.
		for (ItemInfo ii : items) {
			ii.widthFactor = adapter.getPageWidth(ii.position);
			ii.offset = offsetOf(ii.position);
		}
		ItemInfo current = infoForPosition(currentItem);
		// The adapter is told the primary page even when that page's record is missing, with a
		// null object.
		adapter.setPrimaryItem(this, currentItem, current != null ? current.item : null);
		adapter.finishUpdate(this);
		// Copies width and position into each page's layout params, where measurePage reads the
		// width.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			ItemInfo ii = lp.isDecor ? null : infoForChild(child);
			if (ii != null) {
				lp.widthFactor = ii.widthFactor;
				lp.position = ii.position;
			}
		}
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.item)) {
				return ii;
			}
		}
		return null;
	}

	/** Left edge of a page in page widths: the widths of the pages before it. */
	private float offsetOf(int position) {
		// Sums getPageWidth: with widths of 1 the offset equals the position, and with widths of
		// 0.5 page 3 starts at 1.5.
		float offset = 0;
		for (int i = 0; i < position; i++) {
			offset += adapter.getPageWidth(i);
		}
		return offset;
	}

	/** Furthest scroll in page widths, where the last page meets the right edge. */
	private float lastOffset() {
		// 3 pages of width 1 give 2, and 3 pages of width 0.5 give 0.5; pages narrower in total
		// than the view give 0.
		return Math.max(0, offsetOf(adapter.getCount()) - 1);
	}

	private int pageAt(float scrollOffset) {
		// Last page whose left edge is at or before scrollOffset: with widths of 1, an offset of
		// 1.4 gives page 1.
		int position = 0;
		while (position < adapter.getCount() - 1 && offsetOf(position + 1) <= scrollOffset) {
			position++;
		}
		return position;
	}

	private int clientWidth() {
		return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
		// Clamped to lastOffset, so with 3 pages of width 0.5 on a 1000 px view page 2 scrolls to
		// 500, not 1000.
		int destX = (int) (clientWidth() * Math.min(offsetOf(item), lastOffset()));
		// Selection is reported before the scroll starts.
		if (dispatchSelected && pageChangeListener != null) {
			pageChangeListener.onPageSelected(item);
		}
		if (smoothScroll) {
			smoothScrollTo(destX, velocity);
		} else {
			// A jump first ends any running settle, then moves and reports the new offset at once.
			completeScroll(false);
			scrollTo(destX, 0);
			pageScrolled(destX);
		}
	}

	private void smoothScrollTo(int x, int velocity) {
		int sx = getScrollX();
		int dx = x - sx;
		// Already at the target: finish any settle and run the end step now.
		if (dx == 0) {
			completeScroll(false);
			endScrollRunnable.run();
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		// a fling settles at its own speed, otherwise 100 ms plus 100 ms per page
		int duration = velocity == 0 ? (int) ((Math.abs(dx) / (float) clientWidth() + 1) * 100)
				: 4 * Math.round(1000 * Math.abs(dx) / (float) Math.abs(velocity));
		// One page of 1000 px with no velocity takes (1+1)*100 = 200 ms; 500 px at 2000 px/s gives
		// 4*250 = 1000 ms, capped to 600.
		m.startScroll(sx, getScrollY(), dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
		// Removing first keeps a single chain of frame callbacks.
		removeCallbacks(settleRunnable);
		ViewCompat.postOnAnimation(this, settleRunnable);
	}

	/** One frame of the settle, run from settleRunnable until the scroller is done. */
	void settle() {
		// A drag that catches the pages changes the state, which ends the chain here.
		if (scrollState != SCROLL_STATE_SETTLING) {
			return;
		}
		// computeScrollOffset moves the scroller on to this frame's x.
		if (!m.isFinished() && m.computeScrollOffset()) {
			int x = m.getCurrX();
			if (getScrollX() != x) {
				scrollTo(x, getScrollY());
				pageScrolled(x);
			}
			ViewCompat.postOnAnimation(this, settleRunnable);
			return;
		}
		// The scroller is done, so the settle finishes and posts the end step.
		completeScroll(true);
	}

	private void completeScroll(boolean postEvents) {
		// Only a settle needs the scroller stopped; abortAnimation jumps it to its final x, which
		// is then applied.
		boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
		if (needPopulate) {
			m.abortAnimation();
			if (getScrollX() != m.getCurrX()) {
				scrollTo(m.getCurrX(), getScrollY());
				pageScrolled(m.getCurrX());
			}
		}
		populatePending = false;
		// The pages a long jump kept are released here, and that also calls for the end step.
		for (ItemInfo ii : items) {
			if (ii.scrolling) {
				needPopulate = true;
				ii.scrolling = false;
			}
		}
		if (needPopulate) {
			// Posting runs the end step after the current frame; otherwise it runs now.
			if (postEvents) {
				ViewCompat.postOnAnimation(this, endScrollRunnable);
			} else {
				endScrollRunnable.run();
			}
		}
	}

	/** Reports the scroll and moves the decor and transformed pages with it. */
	private void pageScrolled(int xpos) {
		int width = clientWidth();
		if (adapter == null || width == 0) {
			return;
		}
		// Width 1000, xpos 1500 and widths of 1 give page 1, fraction 0.5 and 500 px.
		float scrollOffset = (float) xpos / width;
		int position = pageAt(scrollOffset);
		float offset = offsetOf(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position,
					(scrollOffset - offset) / adapter.getPageWidth(position), xpos - (int) (offset * width));
		}
		updateChildren(xpos);
	}

	private void updateChildren(int scrollX) {
		int width = clientWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			if (lp.isDecor) {
				// Decor is laid out in the visible area, which moves with scrollX, so it stays put
				// on screen while pages slide.
				Rect container = new Rect(scrollX + getPaddingLeft(), getPaddingTop(),
						scrollX + getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
				Rect out = new Rect();
				Gravity.apply(lp.gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), container, out);
				child.layout(out.left, out.top, out.right, out.bottom);
			} else if (transformer != null && width > 0) {
				// Page position relative to the view: 0 when its left edge is at the left, -1 one
				// page to the left, 1 one page to the right.
				transformer.transform(child, (float) (child.getLeft() - getPaddingLeft() - scrollX) / width);
			}
		}
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (adapter == null) {
			return false;
		}
		int scrollX = getScrollX();
		// Can scroll left while past 0 and right until the last offset; direction 0 gives false.
		return direction < 0 ? scrollX > 0
				: direction > 0 && scrollX < (int) (clientWidth() * lastOffset());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers; populate runs first, so the needed pages exist as
		// children before they are measured.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		inLayout = true;
		populate();
		inLayout = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (((PagerLayoutParams) child.getLayoutParams()).isDecor) {
				// Decor views are offered the pager's full size.
				measureChild(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
			} else {
				measurePage(child);
			}
		}
	}

	private void measurePage(View child) {
		PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
		// A 1000 px client width and width factor 0.5 give a 500 px page; the height fills the
		// padded area.
		child.measure(MeasureSpec.makeMeasureSpec((int) (clientWidth() * lp.widthFactor), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
						MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new width changes every page's pixel position, so the next layout jumps to the current
		// page again.
		if (w != oldw) {
			firstLayout = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			PagerLayoutParams lp = (PagerLayoutParams) child.getLayoutParams();
			ItemInfo ii;
			if (child.getVisibility() == GONE || lp.isDecor || (ii = infoForChild(child)) == null) {
				continue;
			}
			// Pages added during populate in onMeasure are measured here.
			if (lp.needsMeasure) {
				lp.needsMeasure = false;
				measurePage(child);
			}
			// Offset 2 on a 1000 px client width puts the page at the left padding plus 2000.
			int left = getPaddingLeft() + (int) (clientWidth() * ii.offset);
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
		// After a reset the view jumps to the current page without a selection callback; otherwise
		// only decor and transforms follow the scroll.
		if (firstLayout) {
			scrollToItem(currentItem, false, 0, false);
		} else {
			updateChildren(getScrollX());
		}
		firstLayout = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		firstLayout = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the frame and end callbacks, so nothing runs on a detached pager.
		removeCallbacks(endScrollRunnable);
		removeCallbacks(settleRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// sorted afresh at the start of each pass: pages by position, then decor
		if (i == 0 || drawingOrderedChildren.size() != childCount) {
			drawingOrderedChildren.clear();
			// childIndex records each child's real index, which is what this method must return.
			for (int c = 0; c < childCount; c++) {
				View child = getChildAt(c);
				((PagerLayoutParams) child.getLayoutParams()).childIndex = c;
				drawingOrderedChildren.add(child);
			}
			Collections.sort(drawingOrderedChildren, VIEW_COMPARATOR);
		}
		// Reverse order: with 3 children, step 0 draws the last sorted child.
		int index = reverseDrawingOrder ? childCount - 1 - i : i;
		return ((PagerLayoutParams) drawingOrderedChildren.get(index).getLayoutParams()).childIndex;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!checkLayoutParams(params)) {
			// Foreign params are replaced by default PagerLayoutParams.
			params = generateLayoutParams(params);
		}
		PagerLayoutParams lp = (PagerLayoutParams) params;
		// A PagerMarker is always decor, whatever its params say.
		lp.isDecor |= child instanceof PagerMarker;
		if (inLayout) {
			// Added during measure: no requestLayout, and onLayout measures it.
			lp.needsMeasure = true;
			addViewInLayout(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	public void removeView(View view) {
		if (inLayout) {
			removeViewInLayout(view);
		} else {
			super.removeView(view);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		// End of a gesture: the drag state is dropped and the child keeps the events.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			endDrag();
			return false;
		}
		// Once decided, the same answer holds until the next down.
		if (action != MotionEvent.ACTION_DOWN && (isBeingDragged || isUnableToDrag)) {
			return isBeingDragged;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			lastMotionX = initialMotionX = ev.getX();
			initialMotionY = ev.getY();
			isUnableToDrag = false;
			// Brings the scroller's current x up to date before the distance check.
			m.computeScrollOffset();
			// Only a settle still more than the slop from its end is caught; a nearly finished one
			// completes instead.
			if (scrollState == SCROLL_STATE_SETTLING && Math.abs(m.getFinalX() - m.getCurrX()) > touchSlop) {
				// the finger catches the settling pages
				m.abortAnimation();
				populatePending = false;
				populate();
				startDrag();
			} else {
				completeScroll(false);
				isBeingDragged = false;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			onMove(ev);
		}
		addMovement(ev);
		// Returning true takes the rest of the gesture from the child.
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages there is nothing to drag.
		if (items.isEmpty()) {
			return false;
		}
		addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A down on the pager itself stops any settle and repopulates around the current page.
			m.abortAnimation();
			populatePending = false;
			populate();
			lastMotionX = initialMotionX = ev.getX();
			initialMotionY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			onMove(ev);
			break;
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				// Pixels per second, capped at the system maximum; positive means the finger moved
				// right.
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocity = (int) velocityTracker.getXVelocity();
				populatePending = true;
				float scrollOffset = (float) getScrollX() / clientWidth();
				int page = pageAt(scrollOffset);
				// Width 1000, scrollX 1300 and widths of 1 give page 1 and pageOffset 0.3.
				float pageOffset = (scrollOffset - offsetOf(page)) / adapter.getPageWidth(page);
				float deltaX = ev.getX() - initialMotionX;
				// a fling goes the way it was thrown, a slow release to the nearer page
				int next = Math.abs(deltaX) > flingDistance && Math.abs(velocity) > minimumVelocity
						? (velocity > 0 ? page : page + 1) : (pageOffset >= 0.5f ? page + 1 : page);
				// From page 1 at 0.3, a slow release goes back to page 1; a flick left at -1500
				// px/s over 200 px goes to page 2, and a flick right stays on page 1.
				setCurrentItemInternal(next, true, true, velocity);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				// A cancelled drag returns to the current page.
				scrollToItem(currentItem, true, 0, false);
			}
			endDrag();
			break;
		default:
		}
		return true;
	}

	private void addMovement(MotionEvent ev) {
		// Obtained lazily and recycled in endDrag.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	/** Follows the first finger only. */
	private void onMove(MotionEvent ev) {
		float x = ev.getX();
		if (!isBeingDragged) {
			// a drag starts past the slop when the finger goes more sideways than up or down
			float xDiff = Math.abs(x - initialMotionX);
			float yDiff = Math.abs(ev.getY() - initialMotionY);
			if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
				startDrag();
				// Starting from the slop's edge: with a 16 px slop and 30 px moved right, the
				// first drag step scrolls 14 px.
				lastMotionX = x > initialMotionX ? initialMotionX + touchSlop : initialMotionX - touchSlop;
			} else if (yDiff > touchSlop) {
				// A vertical move past the slop marks the gesture as not a drag.
				isUnableToDrag = true;
			}
		}
		if (isBeingDragged) {
			performDrag(x);
		}
	}

	private void startDrag() {
		isBeingDragged = true;
		if (getParent() != null) {
			// Ancestors stop intercepting the rest of this gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	private void performDrag(float x) {
		// Moving the finger right lowers scrollX, which shows the page to the left.
		float scrollX = getScrollX() + lastMotionX - x;
		lastMotionX = x;
		// no further than the pages that are instantiated
		int width = clientWidth();
		float left = width * items.get(0).offset;
		float right = width * Math.min(items.get(items.size() - 1).offset, lastOffset());
		scrollX = Math.max(left, Math.min(scrollX, right));
		// keep the fraction of a pixel for the next move
		lastMotionX += scrollX - (int) scrollX;
		// A scrollX of 100.6 scrolls to 100 and adds 0.6 to lastMotionX for the next move.
		scrollTo((int) scrollX, getScrollY());
		pageScrolled((int) scrollX);
	}

	private void endDrag() {
		isBeingDragged = false;
		isUnableToDrag = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new PagerLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Nothing is copied from p; the result always has default values.
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof PagerLayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PagerLayoutParams(getContext(), attrs);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = currentItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// A foreign state goes to the superclass only.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// With an adapter present the state applies at once and forces the index.
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItemInternal(ss.position, false, true, 0);
		} else {
			// kept for setAdapter
			restoredCurItem = ss.position;
			restoredAdapterState = ss.adapterState;
			restoredClassLoader = ss.loader;
		}
	}

	/** The current page and the adapter's own state. */
	public static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// A null loader falls back to this class's loader, which is then used to read the
			// adapter state.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			// Read in the order writeToParcel writes: position, then adapter state.
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}

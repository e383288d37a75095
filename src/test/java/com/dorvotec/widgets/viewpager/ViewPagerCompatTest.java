/*
 * Checks the view pager against three plain pages. It covers jumping to a page, the cover
 * transformer's turn and fade, swiping, and the no-slide variant that ignores swipes but honours a
 * switch duration. It also covers the accessibility scroll event. show attaches a fresh adapter
 * over new page views, sizes the pager to 480 × 800 and runs the looper once so the first pages
 * exist; every test builds its pager through it. Scroll positions work out as page index × 480.
 */
package com.dorvotec.widgets.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.dorvotec.widgets.viewpager.transform.CoverTransformer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerCompatTest {
	/**
	 * JUnit creates a new test instance per test, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private View[] pages;

	private <T extends ViewPagerCompat> T show(T pager) {
		// New views are created on every call, because a view can have only one parent and show
		// can run twice in one test.
		pages = new View[] { new View(activity), new View(activity), new View(activity) };
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page view itself is the key object, which matches the identity check in
				// isViewFromObject.
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// The pager is 480 px wide, so page n sits at x = 480n.
		activity.setContentView(pager, new ViewGroup.LayoutParams(480, 800));
		// Idling with zero time runs the pending layout, so the adapter's first pages are added.
		idle(0);
		return pager;
	}

	private static void idle(long millis) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Drags from x 400 to 100 in 40 ms, a fling to the next page. */
	private static void swipe(View view) {
		// All events share one down time; each step is 10 ms later and 75 px further left: 400,
		// 325, 250, 175, 100.
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent ev = MotionEvent.obtain(t, t + i * 10, actions[i], 400 - i * 75, 300, 0);
			view.dispatchTouchEvent(ev);
			// Obtained events come from a pool and are handed back after dispatch.
			ev.recycle();
		}
	}

	@Test
	public void setCurrentItemScrollsToThePageAndDropsFarPages() {
		ViewPagerCompat pager = show(new ViewPagerCompat(activity));
		pager.setCurrentItem(2);
		idle(1000);
		// Page 2 sits at 2 × 480 = 960; page 0, two pages away, has been removed through
		// destroyItem and so has no parent.
		assertEquals(2, pager.currentItem);
		assertEquals(960, pager.getScrollX());
		assertEquals(960, pages[2].getLeft());
		assertNull(pages[0].getParent());
	}

	@Test
	public void coverTransformerTurnsPagesByTheirPlace() {
		ViewPagerCompat pager = new ViewPagerCompat(activity);
		pager.setPageTransformer(true, new CoverTransformer());
		// A jump without smoothing to page 1 places the pages at -1, 0 and 1, which turn them
		// -90°, 0° and 90°; the right-hand page is fully transparent and the centre page opaque.
		show(pager).setCurrentItemSmooth(1, false);
		idle(0);
		assertEquals(-90f, pages[0].getRotationY(), 0.01f);
		assertEquals(0f, pages[1].getRotationY(), 0.01f);
		assertEquals(90f, pages[2].getRotationY(), 0.01f);
		assertEquals(1f, pages[1].getAlpha(), 0f);
		assertEquals(0f, pages[2].getAlpha(), 0f);
	}

	@Test
	public void swipeTurnsThePageButNotOnNoSlideViewPager() {
		ViewPagerCompat pager = show(new ViewPagerCompat(activity));
		// A fast leftward drag of 300 px advances one page, to scrollX 480.
		swipe(pager);
		idle(1000);
		assertEquals(1, pager.currentItem);
		assertEquals(480, pager.getScrollX());

		// The same drag leaves the no-slide pager on page 0.
		NoSlideViewPager noSlide = show(new NoSlideViewPager(activity));
		swipe(noSlide);
		idle(1000);
		assertEquals(0, noSlide.currentItem);
		assertEquals(0, noSlide.getScrollX());
		// the switch duration reaches the scroller that settles the pages (frames move the clock)
		noSlide.setSwitchDuration(700);
		long start = SystemClock.uptimeMillis();
		// setCurrentItem still moves it, and the settle uses up at least the 700 ms set above.
		noSlide.setCurrentItem(1);
		idle(0);
		assertEquals(480, noSlide.getScrollX());
		assertTrue(SystemClock.uptimeMillis() - start >= 700);
	}

	@Test
	public void scrollEventCarriesScrollableCountAndPage() {
		ViewPagerCompat pager = show(new ViewPagerCompat(activity));
		pager.setCurrentItem(1);
		idle(1000);
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED);
		// For page 1 of 3, the event is scrollable, with an item count of 3 and both from and to
		// index at 1.
		pager.onInitializeAccessibilityEvent(event);
		assertTrue(event.isScrollable());
		assertEquals(3, event.getItemCount());
		assertEquals(1, event.getFromIndex());
		assertEquals(1, event.getToIndex());
	}
}

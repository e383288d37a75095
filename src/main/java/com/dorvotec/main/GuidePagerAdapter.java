/*
 * Pager adapter over GuideActivity's prebuilt page views, one page per entry in guide.pages, with
 * the count read from that list on each call. Each page view is its own key object:
 * instantiateItem adds the view and returns it, isViewFromObject matches by identity, and
 * destroyItem removes the view at that position.
 */
package com.dorvotec.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity guide;

	GuidePagerAdapter(GuideActivity guideActivity) {
		guide = guideActivity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(guide.pages.get(position));

	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	};

	@Override
	public int getCount() {
		return guide.pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(guide.pages.get(position));
		// Returning the view itself is what lets isViewFromObject's identity check match.
		return guide.pages.get(position);
	};

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

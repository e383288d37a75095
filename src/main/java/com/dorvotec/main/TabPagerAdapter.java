/*
 * Fragment pager adapter over a fixed list of fragments and an optional parallel array of tab
 * titles.
 */
package com.dorvotec.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;
	private String[] titles;

	public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
		super(fm);
		// Both references are kept as given, so later changes to the list or array are seen by the
		// adapter.
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With no titles array every tab gets an empty title. Otherwise the array needs at least
		// getCount() entries, or indexing fails.
		return titles == null ? "" : titles[position];
	}
}

package com.dorvotec.fragment;

/**
 * handle clicks for items of a ListView
 */
public interface ItemActionListener {

	/**
	 * when an item in a ListView is clicked or long-clicked
	 */
	void onItemAction(int action, int position);
}

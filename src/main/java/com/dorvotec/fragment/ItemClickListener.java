/*
 * Forwards a tap on one member row to the adapter's item listener as action 1, with the row
 * position fixed at construction.
 */
package com.dorvotec.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class ItemClickListener implements OnClickListener{
	
	final MemberAdapter adapter;
	
	private final int position;
	
	ItemClickListener(final MemberAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemAction(1, position);
		}
	}

}

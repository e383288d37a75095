/*
 * Forwards a long press on one member row to the adapter's item listener as action 2, with its
 * fixed position.
 */
package com.dorvotec.fragment;

import android.view.View;
import android.view.View.OnLongClickListener;

class ItemLongClickListener implements OnLongClickListener{
	
	final MemberAdapter adapter;
	
	private final int position;
	
	ItemLongClickListener(final MemberAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemAction(2, this.position);
		}
		// Returning true consumes the long press, so no tap fires after it.
		return true;
	}

}

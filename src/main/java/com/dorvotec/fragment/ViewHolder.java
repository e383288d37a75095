/*
 * Holds the views of one member row. They are looked up once when the row is inflated, and the
 * holder is stored as the row's tag so recycled rows skip the lookups.
 */
package com.dorvotec.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotec.R;

class ViewHolder {
	
	final MemberAdapter adapter;

	public ImageView avatarView;

	public ImageView sexIcon;

	public TextView nameText;

	public ImageView actionIcon;

	public ViewHolder(final MemberAdapter adapter, View view) {
		this.adapter = adapter;
		nameText = (TextView) view.findViewById(R.id.itemNickName);
		avatarView = (ImageView) view.findViewById(R.id.itemAvatar);
		sexIcon = (ImageView) view.findViewById(R.id.itemSexIcon);
		actionIcon = (ImageView) view.findViewById(R.id.itemAction);
	}

}

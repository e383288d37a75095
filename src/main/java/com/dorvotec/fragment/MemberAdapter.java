/*
 * Adapts a member list to list rows, binding each row's name, sex icon and avatar through helpers
 * of the owning fragment. It attaches tap and long-press listeners that report the row position
 * back through the item listener. Rows are recycled through a view holder kept as the row's tag.
 */
package com.dorvotec.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvotec.R;
import com.dorvotec.db.pojo.Member;

import java.util.List;

/**
 * list adapter for members
 */
class MemberAdapter extends BaseAdapter {
	
	final MemberListFragment fragment;

	private Context context;

	private List<Member> members;

	/**
	 * Package-visible so the row listeners can read it; when it is null, row taps and long presses
	 * do nothing.
	 */
	ItemActionListener listener;

	public MemberAdapter(MemberListFragment fragment, Context context, List data) {
		this.fragment = fragment;
		this.context = context;
		this.members = data;
	}

	public void setItemListener(ItemActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Replaces the backing list; callers must then call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setMembers(List<Member> members) {
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.member_item, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Member member = members.get(position);

		if (member != null) {
			holder.nameText.setText(member.getNickName());
			fragment.setSexIcon(holder.sexIcon, member.getSex());
			fragment.loadAvatar(holder.avatarView, member.getAvatarLocal(), member.getAvatarWeb());
			convertView.setOnClickListener(new ItemClickListener(this, position));
			convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
		}

		return convertView;
	}

}

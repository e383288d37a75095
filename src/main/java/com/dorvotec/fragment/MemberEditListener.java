/*
 * Handles the edit-or-delete dialog for one member: choice 0 opens the profile screen with the
 * member as the profile extra, and choice 1 asks for delete confirmation.
 */
package com.dorvotec.fragment;

import android.content.Intent;

import com.dorvotec.activity.CreateProfileActivity;
import com.dorvotec.db.pojo.Member;
import com.project.common.ui.dialog.OnChoiceListener;

/**
 * listens to member item events
 */
class MemberEditListener implements OnChoiceListener {

	private final Member member;
	
	final MemberListFragment fragment;

	MemberEditListener(final MemberListFragment fragment, final Member member) {
		super();
		this.fragment = fragment;
		this.member = member;
	}

	@Override
	public void onChoice(final int which) {
		if (which == 0) {
			Intent intent = new Intent(fragment.activity, CreateProfileActivity.class);
			intent.putExtra("profile", member);
			// Request code 1 makes the fragment's onActivityResult reload the list when the edit
			// returns OK.
			fragment.startActivityForResult(intent, 1);
		} else if (which == 1) {
			fragment.confirmDelete(this.member);
		}
	}

}

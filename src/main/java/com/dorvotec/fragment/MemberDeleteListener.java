/*
 * Runs when the delete choice is picked: it starts a database task with operation 5 on the
 * member's id. The fragment's onTaskFinished then reloads the list on success or shows an error
 * toast.
 */
package com.dorvotec.fragment;

import com.dorvotec.db.pojo.Member;
import com.dorvotec.dbtask.DatabaseTask;
import com.project.common.ui.dialog.OnChoiceListener;

/**
 * listen to choice of deleting member
 */
class MemberDeleteListener implements OnChoiceListener {
	
	final MemberListFragment fragment;
	
	private final Member member;
	
	MemberDeleteListener(final MemberListFragment fragment, final Member member){
		super();
		this.fragment = fragment;
		this.member = member;
	}

	@Override
	public void onChoice(int which) {
		DatabaseTask task = new DatabaseTask(this.fragment.activity, 5, this.fragment);
		task.execute(member.getMemberId());
	}

}

/*
 * Runs after cloud-only members are written to the local database. It ignores the task result,
 * shows an updated toast and counts one member sync step.
 */
package com.dorvotec.account;

import android.content.Context;

import com.dorvotec.R;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.utils.ToastUtil;

class MemberLocalInsertHandler implements TaskCallback {

    final MemberSyncHandler parent;
    
    private final Context context;

    MemberLocalInsertHandler(MemberSyncHandler p, Context context) {
    	parent = p;
        this.context = context;
    }	

	@Override
	public void onTaskFinished(TaskResult result) {
		
		ToastUtil.show(context, context.getString(R.string.sync_members_updated));
		SyncManager.onMemberSyncStep(context);
	}
}

/*
 * Runs after cloud members are copied into a local store that had none. It shows an updated toast
 * and counts one member sync step, ignoring the task result.
 */
package com.dorvotec.account;

import android.content.Context;

import com.dorvotec.R;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.utils.ToastUtil;

class MemberRestoreHandler implements TaskCallback {

    final MemberSyncHandler parent;
    
    private final Context context;

    MemberRestoreHandler(MemberSyncHandler p, Context context) {
    	parent = p;
        this.context = context;
    }	

	@Override
	public void onTaskFinished(TaskResult result) {
		
		ToastUtil.show(context, context.getString(R.string.sync_members_updated));
		SyncManager.onMemberSyncStep(context);
	}
}

/*
 * Runs after cloud history is copied into a local database that had no rows. It shows an updated
 * toast and counts one history sync step, ignoring the task result.
 */
package com.dorvotec.account;

import android.content.Context;

import com.dorvotec.R;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.utils.ToastUtil;

class HistoryRestoreHandler implements TaskCallback {

    final HistorySyncHandler parent;
    
    private final Context context;

    HistoryRestoreHandler(HistorySyncHandler p, Context context) {
    	parent = p;
        this.context = context;
    }	

	@Override
	public void onTaskFinished(TaskResult result) {
		
		ToastUtil.show(context, context.getString(R.string.sync_records_updated));
		SyncManager.onHistorySyncStep(context);
	}
}

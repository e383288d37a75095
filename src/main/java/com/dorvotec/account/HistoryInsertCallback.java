/*
 * Finishes the upload of local history rows the cloud lacked. It shows a done or failed toast,
 * then counts one step toward the history sync total whatever the outcome, so a failed save still
 * lets the round complete.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class HistoryInsertCallback extends SaveCallback {

    final HistorySyncHandler parent;
    
    private final Context context;
        
    HistoryInsertCallback(HistorySyncHandler p, Context context) {
    	parent = p;
        this.context = context;
    }

	@Override
	public void done(AVException error) {
        if(error == null) {
            ToastUtil.show(context, context.getString(R.string.sync_upload_done));        	
        } else {
        	error.printStackTrace();
            ToastUtil.show(context, context.getString(R.string.sync_failed));        	
        }
        
        SyncManager.onHistorySyncStep(context);	
	}
}

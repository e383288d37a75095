/*
 * Finishes the bulk upload made when the cloud had no history rows. It shows a done or failed
 * toast, then counts one history sync step either way, so an error does not hold up the completion
 * broadcast.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class HistoryUploadCallback extends SaveCallback {

    final HistoryUploadHandler parent;
    
    private final Context context;
        
    HistoryUploadCallback(HistoryUploadHandler p, Context context) {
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

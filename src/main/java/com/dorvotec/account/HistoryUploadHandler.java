/*
 * Uploads every local history row found by the database task when the cloud query returned none.
 * Each row becomes a new cloud object with an ACL from the current user, and all are saved in one
 * background call whose callback counts the step.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.db.pojo.TempHistory;
import com.dorvotec.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class HistoryUploadHandler implements TaskCallback {

    final HistoryQueryCallback parent;
    
    private final AVUser user;
    private final Context context;
    
    HistoryUploadHandler(HistoryQueryCallback p, Context context, AVUser user) {
    	parent = p;
        this.context = context;
        this.user = user;        
    }	

    @Override
    public void onTaskFinished(TaskResult result) {
    	
    	List<TempHistory> histories = (List<TempHistory>)(result.data); 
    	// With nothing local to upload, the step is counted here, since no save callback will run
    	// to do it.
    	if(histories == null || histories.size() == 0) {
    		ToastUtil.show(context, context.getString(R.string.sync_upload_done));
    		SyncManager.onHistorySyncStep(context);    		
            return;
    	}

        List<AVObject> targets = new ArrayList<AVObject>();
        
        for(TempHistory history : histories) {
        	AVObject object = new AVObject("TempHistory");
        	
        	object.setACL(new AVACL(user));
        	history.cloneToAVObject(object);
        	
        	targets.add(object);
        	
        }
        
        AVObject.saveAllInBackground(targets, new HistoryUploadCallback(this, context));
    }
}

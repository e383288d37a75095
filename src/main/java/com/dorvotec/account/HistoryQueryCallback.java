/*
 * Receives the cloud history query started by SyncManager.syncHistory and picks the next step.
 * With no cloud rows, it loads local rows since sinceDate for a full upload; otherwise it loads
 * them for a two-way merge in HistorySyncHandler. A query error ends the branch by counting one
 * step.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.dorvotec.R;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.utils.ToastUtil;

import java.util.List;

class HistoryQueryCallback extends FindCallback<AVObject> {

    private final AVUser user;
    private final Context context;
    
    HistoryQueryCallback(Context context, AVUser user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void done(List<AVObject> objects, AVException e) {
        if(e == null) {
        	
            if(objects == null || objects.size() == 0) {
	        	
        		new DatabaseTask(context, 19,
        				new HistoryUploadHandler(this, context, user)).execute(null, SyncManager.sinceDate);
            } else {
	        	
            	ToastUtil.show(SyncManager.TAG, "更新测量记录:查询到" + objects.size() +" 条符合条件的数据");
            	
        		new DatabaseTask(context, 19,
        				new HistorySyncHandler(this, objects, context, user)).execute(null, SyncManager.sinceDate, null, 1);
            }
        } else {
        	ToastUtil.show(SyncManager.TAG, "测量记录查询错误: " + e.getMessage());    
        	ToastUtil.show(context, context.getString(R.string.sync_failed));	
        	// Counting a step here lets the completion broadcast go out even though the query
        	// failed.
        	SyncManager.onHistorySyncStep(context);
        }
    }
}

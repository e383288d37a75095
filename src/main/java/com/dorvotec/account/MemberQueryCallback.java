/*
 * Receives the cloud member query from SyncManager.syncMembers and starts a local member load. No
 * cloud rows lead to MemberUploadHandler, which uploads everything; any rows lead to
 * MemberSyncHandler for a two-way merge. On a query error, it shows a failed toast and counts one
 * step so the round can still finish.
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

class MemberQueryCallback extends FindCallback<AVObject> {

    private final AVUser user;
    private final Context context;
    
    MemberQueryCallback(Context context, AVUser user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public void done(List<AVObject> objects, AVException e) {
        if(e == null) {
        	
            if(objects == null || objects.size() == 0) {
	        	
        		new DatabaseTask(context, 2,
        				new MemberUploadHandler(this, context, user)).execute();
            } else {
	        	
            	// The number of cloud rows found is reported under the manager's tag before the
            	// merge starts.
            	ToastUtil.show(SyncManager.TAG, "更新成员记录:查询到" + objects.size() +" 条符合条件的数据");
            	
        		new DatabaseTask(context, 2,
        				new MemberSyncHandler(this, objects, context, user)).execute();
            }
        } else {
        	ToastUtil.show(SyncManager.TAG, "成员数据查询错误: " + e.getMessage());    
        	ToastUtil.show(context, context.getString(R.string.sync_failed));	
        	SyncManager.onMemberSyncStep(context);
        }
    }
}

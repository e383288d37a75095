/*
 * Finishes the upload of members whose local copy was newer than the cloud's. It shows an uploaded
 * or failed toast and counts one member sync step either way, so the pending count set by
 * MemberSyncHandler is still met after an error.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class MemberUpdateCallback extends SaveCallback {

    final MemberSyncHandler parent;
    
    private final Context context;
        
    MemberUpdateCallback(MemberSyncHandler p, Context context) {
    	parent = p;
        this.context = context;
    }

	@Override
	public void done(AVException error) {
        if(error == null) {
            ToastUtil.show(context, context.getString(R.string.sync_members_uploaded));        	
        } else {
        	error.printStackTrace();
            ToastUtil.show(context, context.getString(R.string.sync_failed));        	
        }
        
        SyncManager.onMemberSyncStep(context);	
	}
}

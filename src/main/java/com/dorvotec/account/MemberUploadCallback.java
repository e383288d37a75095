/*
 * Finishes the bulk member upload made when the cloud had no members. It shows an uploaded or
 * failed toast, then counts one member sync step even on error, which with pending at 0 lets the
 * completion broadcast go out.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

class MemberUploadCallback extends SaveCallback {

    final MemberUploadHandler parent;
    
    private final Context context;
        
    MemberUploadCallback(MemberUploadHandler p, Context context) {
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

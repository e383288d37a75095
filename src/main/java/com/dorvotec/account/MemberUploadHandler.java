/*
 * Uploads all local members when the cloud query found none. Each member becomes a new cloud
 * object with an ACL from the current user and a userId field set to that user's objectId. All of
 * them are saved in one background call whose callback counts the step. An avatar file object is
 * also built for each member from its local path.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.db.pojo.Member;
import com.dorvotec.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MemberUploadHandler implements TaskCallback {

    final MemberQueryCallback parent;
    
    private final AVUser user;
    private final Context context;
    
    MemberUploadHandler(MemberQueryCallback p, Context context, AVUser user) {
    	parent = p;
        this.context = context;
        this.user = user;        
    }	

    @Override
    public void onTaskFinished(TaskResult result) {
    	
    	List<Member> members = (List<Member>)(result.data); 
    	// With no local members nothing is saved, so the step is counted here rather than waiting
    	// on a callback that never comes.
    	if(members == null || members.size() == 0) {
    		ToastUtil.show(context, context.getString(R.string.sync_upload_done));
    		SyncManager.onMemberSyncStep(context);    		
            return;
    	}

        List<AVObject> targets = new ArrayList<AVObject>();
        List<AVFile> avatars = new ArrayList<AVFile>();
        Map<String, AVFile> mapAvatars = new HashMap<String, AVFile>();
        
        for(Member member : members) {
        	AVObject object = new AVObject("Member");
        	
        	object.setACL(new AVACL(user));
        	member.cloneToAVObject(object);
        	
        	object.put("userId", user.getObjectId());
        	targets.add(object);
        	
        	AVFile file = null;
        	String filePath = member.getAvatarLocal();
        	File source = new File(filePath);
        	
        	// The fallback name applies when the local avatar file does not exist; otherwise the
        	// file keeps its own name.
        	String avatarName = "avatar_web.jpg";
        	if(source.exists())
        		avatarName = source.getName();
        	ToastUtil.show(SyncManager.TAG, filePath);
        	
			try{
	        	file = AVFile.withFile(avatarName, source);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	
        	avatars.add(file);
        	mapAvatars.put(member.getMemberId(), file);
        }
        
        AVObject.saveAllInBackground(targets, new MemberUploadCallback(this, context));
    }
}

/*
 * Merges local and cloud members by memberId, with createTime deciding which side wins when both
 * have a member. Local-only members are uploaded and cloud-only ones are inserted locally. A pair
 * whose local createTime is later is pushed to the cloud, while one whose cloud createTime is
 * later overwrites the local row. If no local members exist, every cloud member is restored;
 * otherwise up to four branches run at once, each reporting through SyncManager.onMemberSyncStep.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.db.pojo.Member;

import java.util.ArrayList;
import java.util.List;

class MemberSyncHandler implements TaskCallback {

    final MemberQueryCallback parent;
    
    private final AVUser user;
    /**
     * Holds the raw list of cloud rows from the query, read as AVObject elements in both scans.
     */
    private final List cloudMembers;
    
    private final Context context;
    
    MemberSyncHandler(MemberQueryCallback p, List objects, Context context, AVUser user) {
    	parent = p;
    	
    	this.cloudMembers = objects;
        this.context = context;
        this.user = user;        
    }	

    @Override
    public void onTaskFinished(TaskResult result) {
    	
    	List<Member> localMembers = (List<Member>)(result.data); 
    	// Null or empty local data leaves nothing to merge, so all cloud members are copied in and
    	// the method returns early; with pending still 0 from syncMembers, the single restore step
    	// completes the round.
    	if(localMembers == null || localMembers.size() == 0) {
    		
    		List<Member> members = new ArrayList<Member>();
    		for(AVObject object : (List<AVObject>)cloudMembers) {
    			
    			Member member = Member.cloneFromAVObject(object);
    			members.add(member);
    		}
    		
    		new DatabaseTask(context, 4,
    				new MemberRestoreHandler(this, context)).execute(members);
    		
            return;
    	}

        List<AVObject> targets = new ArrayList<AVObject>();
        List<AVObject> updates = new ArrayList<AVObject>();
        
        List<Member> insertions = new ArrayList<Member>();
        List<Member> updations = new ArrayList<Member>();
        
        // Both scans are nested and linear, costing up to n*m memberId comparisons. getMemberId
        // must be non-null, and a matched pair needs createTime on both sides or the date
        // comparison throws.
        for(Member member : localMembers) {
        	boolean found = false;
        	
        	boolean newer = false;
        	
        	String originalId = null;
        	
        	for(AVObject object : (List<AVObject>)cloudMembers) {
        		
        		if(!member.getMemberId().equals(object.get("memberId")))
        			continue;
        		
        		found = true;
        		// Equal times trigger neither branch, so only a strictly later createTime moves
        		// data; local 10:05 against cloud 10:00 sends the local copy up.
        		if(member.getCreateTime().after(object.getDate("createTime"))) {
        			originalId = object.getObjectId();
        			
        			newer = true;
        		}
        		
        		break;
        	}
        	
        	if(!found) {
            	AVObject object = new AVObject("Member");
            	
            	object.setACL(new AVACL(user));
            	member.cloneToAVObject(object);
            	           	
            	targets.add(object);        		
        	}
        	
        	if(newer) {
            	AVObject object = new AVObject("Member");
            	
            	object.setACL(new AVACL(user));
            	member.cloneToAVObject(object);
            	// Setting the existing objectId makes the save overwrite that cloud row instead of
            	// creating a second one.
            	object.setObjectId(originalId);
            	
            	updates.add(object);            
        	}
        }
        
        for(AVObject object : (List<AVObject>)cloudMembers) {
        	boolean found = false;
        	
        	boolean newer = false;
        	
        	long localId = 0;
        	
        	for(Member member : localMembers) {
        		
        		if(!member.getMemberId().equals(object.get("memberId")))
        			continue;
        		
        		found = true;
        		
        		if(object.getDate("createTime").after(member.getCreateTime())) {
        			localId = member.getId();
        			
        			newer = true;
        		}
    			           		
        		break;
        	}
        	
        	if(!found) {

        		insertions.add(Member.cloneFromAVObject(object));
        	}
        	
        	if(newer) {
        		
        		Member member = Member.cloneFromAVObject(object);
        		// Copying the local id onto the cloud copy lets the update task target the
        		// existing local row.
        		member.setId(localId);
        		
        		updations.add(member);
        	}
        }
        
        // Counters are set before any task starts, so a fast callback cannot reach completion
        // early. Each non-empty batch adds one, e.g. inserts plus uploads gives 2. With all four
        // batches empty, nothing runs and the step is counted at once, so completion is still
        // broadcast.
        SyncManager.memberPending = 0;
        SyncManager.memberDone = 0;
        
        if(insertions.size() > 0)
        	SyncManager.memberPending += 1;
        
        if(targets.size() > 0)
        	SyncManager.memberPending += 1;
        
        if(updates.size() > 0)
        	SyncManager.memberPending += 1;
        
        if(updations.size() > 0)
        	SyncManager.memberPending += 1;
        
        if(insertions.size() > 0) {
    		new DatabaseTask(context, 4,
    				new MemberLocalInsertHandler(this, context)).execute(insertions);
        }
        
        if(targets.size() > 0) {
	        AVObject.saveAllInBackground(targets, new MemberInsertCallback(this, context));
        }
        
        if(updates.size() > 0)
        	AVObject.saveAllInBackground(updates, new MemberUpdateCallback(this, context));
        
        if(updations.size() > 0) {
    		new DatabaseTask(context, 4,
    				new MemberLocalUpdateHandler(this, context)).execute(updations);
        }
        
        if(SyncManager.memberPending == 0)
        	SyncManager.onMemberSyncStep(context);
    }
}

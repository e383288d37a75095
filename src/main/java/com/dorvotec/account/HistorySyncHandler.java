/*
 * Merges local and cloud measurement history by historyId. Given local rows from the database task
 * and cloud rows from the query, it uploads local-only rows and inserts cloud-only rows locally,
 * leaving rows present on both sides alone. If there are no local rows, every cloud row is
 * restored instead. Each branch reports back through SyncManager.onHistorySyncStep.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dorvotec.dbtask.DatabaseTask;
import com.dorvotec.dbtask.TaskCallback;
import com.dorvotec.dbtask.TaskResult;
import com.dorvotec.db.pojo.TempHistory;

import java.util.ArrayList;
import java.util.List;

class HistorySyncHandler implements TaskCallback {

    final HistoryQueryCallback parent;
    
    private final AVUser user;
    private final List cloudHistory;
    
    private final Context context;
    
    HistorySyncHandler(HistoryQueryCallback p, List objects, Context context, AVUser user) {
    	parent = p;
    	
    	this.cloudHistory = objects;
        this.context = context;
        this.user = user;        
    }	

    @Override
    public void onTaskFinished(TaskResult result) {
    	
    	// Null or empty local data means there is nothing to merge, so the whole cloud list is
    	// copied in as one batch and the merge below is skipped.
    	List<TempHistory> localHistories = (List<TempHistory>)(result.data); 
    	if(localHistories == null || localHistories.size() == 0) {
    		
    		List<TempHistory> histories = new ArrayList<TempHistory>();
    		for(AVObject object : (List<AVObject>)cloudHistory) {
    			
    			TempHistory history = TempHistory.cloneFromAVObject(object);
    			histories.add(history);
    		}
    		
    		new DatabaseTask(context, 18,
    				new HistoryRestoreHandler(this, context)).execute(histories);
    		
            return;
    	}

        List<AVObject> targets = new ArrayList<AVObject>();
        
        List<TempHistory> insertions = new ArrayList<TempHistory>();
        
        // Matching is a nested linear scan, so n local and m cloud rows cost up to n*m
        // comparisons; getHistoryId must be non-null or equals throws.
        for(TempHistory history : localHistories) {
        	boolean found = false;
        	
        	for(AVObject object : (List<AVObject>)cloudHistory) {
        		if(!history.getHistoryId().equals(object.get("historyId")))
        			continue;
        		
        		found = true;
        		break;
        	}
        	
        	if(!found) {
            	// Each upload is a new cloud object carrying an ACL built from the current user.
            	AVObject object = new AVObject("TempHistory");
            	
            	object.setACL(new AVACL(user));
            	history.cloneToAVObject(object);
            	           	
            	targets.add(object);        		
        	}
        }
        
        // The reverse scan finds cloud rows with no local match; local ids {a,b} and cloud ids
        // {b,c} give one upload (a) and one local insert (c).
        for(AVObject object : (List<AVObject>)cloudHistory) {
        	boolean found = false;
        	
        	for(TempHistory history : localHistories) {
        		
        		if(!history.getHistoryId().equals(object.get("historyId")))
        			continue;
        		
        		found = true;
        		break;
        	}
        	
        	if(!found) {
        		insertions.add(TempHistory.cloneFromAVObject(object));
        	}
        }
        
        // Counters are reset before work starts, adding one pending step per non-empty batch, from
        // 0 to 2. With both batches empty, nothing runs and the step is counted at once, so the
        // completion broadcast is still sent.
        SyncManager.historyPending = 0;
        SyncManager.historyDone = 0;
        
        if(insertions.size() > 0)
        	SyncManager.historyPending += 1;
        
        if(targets.size() > 0)
        	SyncManager.historyPending += 1;
        
        if(insertions.size() > 0) {
    		new DatabaseTask(context, 18,
    				new HistoryLocalInsertHandler(this, context)).execute(insertions);
        }
        
        if(targets.size() > 0) {
	        AVObject.saveAllInBackground(targets, new HistoryInsertCallback(this, context));
        } 
        
        if(SyncManager.historyPending == 0)
        	SyncManager.onHistorySyncStep(context);
    }
}

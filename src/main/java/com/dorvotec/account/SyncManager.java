/*
 * Entry point for cloud sync and device registration. startSync broadcasts a start intent, then
 * runs member sync and, only if that began, history sync for the last 30 days. Each sync queries
 * the cloud in the background, and its callback chain reports back through the two step methods.
 * Those methods count finished branches against the pending counts and broadcast completion once
 * done reaches pending.
 */
package com.dorvotec.account;

import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dorvotec.R;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.ToastUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.Calendar;
import java.util.Date;

public class SyncManager {
	
	final static public String TAG = SyncManager.class.getName();

	/**
	 * Pending counts the branches started and done counts those finished. Each sync round resets
	 * them, the sync handlers set them and the step methods read them.
	 */
	static int memberPending = 0;
	static int memberDone = 0;	
	
	static int historyPending = 0;
	static int historyDone = 0;	
	
	/**
	 * Lower bound shared with HistoryQueryCallback for the local history load; null means no date
	 * limit.
	 */
	static Date sinceDate = null;
	
	public static boolean startSync(Context context) {
		
		boolean rs = false;
		
    	Intent syncIntent = new Intent("com.dorvotec.ACTION_SYNC_DATA_START");
    	context.sendBroadcast(syncIntent);
		
		// Both syncs need a logged-in user; if member sync fails for that reason, history sync is
		// not attempted and false is returned.
		rs = SyncManager.syncMembers(context);
			
		if(rs)
			rs = SyncManager.syncHistory(context, 30);
		
		return  rs;
	}
	
	public static boolean syncHistory(Context context, int days) {
		
		boolean rs = false;
		
        AVUser user = AVUser.getCurrentUser();
        if(user == null) {
        	ToastUtil.show(context, context.getString(R.string.sync_login_first));
        } else {
        	
    		historyPending = 0;
    		historyDone = 0;
    		
    		// The bound is midnight at the start of the day that many days back: with days 30 on
    		// any afternoon, sinceDate is 00:00:00.000 thirty calendar days earlier. Zero or
    		// negative days clears it.
    		if(days > 0) {
    			
    			Calendar cal = Calendar.getInstance();
    			cal.add(Calendar.DATE, -days);
    			cal.set(Calendar.HOUR_OF_DAY, 0);
    			cal.set(Calendar.MINUTE, 0);
    			cal.set(Calendar.SECOND, 0);
    			cal.set(Calendar.MILLISECOND, 0);
    			
    			sinceDate = cal.getTime();
    		} else {
    			sinceDate = null;
    		}      
    		
    		AVQuery<AVObject> query = new AVQuery<AVObject>("TempHistory");
    		
    		if(sinceDate != null)
    			query.whereGreaterThanOrEqualTo("createTime", sinceDate);
    		query.findInBackground(new HistoryQueryCallback(context, user));
    		rs = true;
        }
		
		return rs;
	}
	
	public static boolean syncMembers(Context context) {
		
		boolean rs = false;
		
        AVUser user = AVUser.getCurrentUser();
        if(user == null) {
        	ToastUtil.show(context, context.getString(R.string.sync_login_first));
        } else {
        	
    		memberPending = 0;
    		memberDone = 0;
    		
    		AVQuery<AVObject> query = new AVQuery<AVObject>("Member");
    		query.findInBackground(new MemberQueryCallback(context, user));
    		
    		rs = true;
        }
		
		return rs;
	}
	
	/**
	 * Does nothing further when the push token is null or empty. Otherwise it sets the user's
	 * objectId as a push alias when logged in, then looks up the ClientInfo row for this token and
	 * hands the first match to ClientInfoUpdater.
	 */
	public static void registerDevice(Context context) { 
		String token = UmengRegistrar.getRegistrationId(context);
		AVUser user = AVUser.getCurrentUser();
		
		if (DeviceInfoUtil.isNullOrEmpty(token)) {
			ToastUtil.show(TAG, "未获取到device_token");
		} else {

			if (user != null) {
				try {
					PushAgent.getInstance(context).addAlias(
							user.getObjectId(),
							DeviceInfoUtil.getUmengChannel(context));
				} catch (Exception ex) {
					ToastUtil.show(TAG, "更新Alias " + ex.getMessage());
				}
			}

			AVQuery<AVObject> query = new AVQuery<AVObject>("ClientInfo");
			query.whereEqualTo("registrationId", token);
			query.getFirstInBackground(new ClientInfoUpdater(context, user,
					token));
		}
    }	
	
	static void onMemberSyncStep(Context context) {
		
		memberDone ++;
		// With pending 0, as on an empty upload path, the first call broadcasts; with pending 2,
		// the second call does. Only done is reset afterwards, not pending.
		if(memberDone >= memberPending) {
	    	Intent syncIntent = new Intent("com.dorvotec.ACTION_SYNC_MEMBER_DATA_COMPLETED");
	    	context.sendBroadcast(syncIntent);			
	    	
	    	memberDone = 0;
		}
	}
	
	static void onHistorySyncStep(Context context) {
		
		historyDone ++;
		if(historyDone >= historyPending) {
	    	Intent syncIntent = new Intent("com.dorvotec.ACTION_SYNC_HISTORY_DATA_COMPLETED");
	    	context.sendBroadcast(syncIntent);		
	    	
	    	historyDone = 0;
		}		
	}
}

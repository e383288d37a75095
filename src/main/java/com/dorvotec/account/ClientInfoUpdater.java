/*
 * Fills a ClientInfo record when its lookup returns and saves it in the background. The record is
 * the one the query found, or a new one when none came back. It gets the push token, the signed-in
 * user's objectId and the device and app details from DeviceInfoUtil. A failed lookup saves
 * nothing.
 */
package com.dorvotec.account;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.dorvotec.utils.DeviceInfoUtil;
import com.dorvotec.utils.ToastUtil;

/**
 * Saves the ClientInfo found for the push registration id, or a new one, with the user's objectId
 * and the device details.
 */
class ClientInfoUpdater extends GetCallback<AVObject> {

    private final Context context;
    private final AVUser user;
    private final String token;

    ClientInfoUpdater(Context context, AVUser user, String token) {
        this.context = context;
        this.user = user;
        this.token = token;
    }

    @Override
    public void done(AVObject object, AVException e) {
        // A failed query only reaches the log, because the tag overload of ToastUtil.show shows no
        // toast.
        if(e != null) {
        	ToastUtil.show(SyncManager.TAG, "设备信息查询错误: " + e.getMessage());
        	return;
        }
        if(object == null)
        	object = new AVObject("ClientInfo");
        
        object.put("registrationId", token);
        // registerDevice also runs with no user signed in.
        if(user != null)
        	object.put("userId", user.getObjectId());
        object.put("model", DeviceInfoUtil.getModel());
        object.put("imei", DeviceInfoUtil.getImei(context));
        object.put("sdkVersion", DeviceInfoUtil.getSdkVersion());
        object.put("androidVersion", DeviceInfoUtil.getAndroidVersionName());
        object.put("appVersion", DeviceInfoUtil.getVersionName(context));
        object.put("channel", DeviceInfoUtil.getUmengChannel(context));
        // The null callback means the result of the save is never reported.
        object.saveInBackground(null);
    }
}

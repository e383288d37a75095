/*
 * Wraps one private SharedPreferences file named after this class. Typed getters return false,
 * null or 0 for missing keys, and each put writes its single value at once with commit.
 */
package com.dorvotec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPerferences操作类
 *
 */
public class PreferenceHelper {

    public static final String tag = PreferenceHelper.class.getSimpleName();
    /**
     * Created by the first getInstance call; later calls reuse it and ignore their context
     * argument.
     */
    private static PreferenceHelper instance;
    private SharedPreferences prefs;

    /**
     * Public, so callers can also build separate instances over the same file.
     */
    public PreferenceHelper(Context ctx) {
        prefs = ctx.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context ctx){
        if (instance == null) {
            instance = new PreferenceHelper(ctx);
        }

        return instance;
    }

    /**
     * Each call returns a new editor, so changes made through it need their own commit or apply.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public void putInt(String key, int value) {
        // commit writes to disk on the calling thread before returning.
        edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}

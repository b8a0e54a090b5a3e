/*
 * Keeps the logged-in user's name, password, nick name, ids and a sync flag in preferences, behind
 * static getters and setters. putUser writes a full login and then opens the local database keyed
 * by that user name. clearUser blanks the same keys and clears the database. login_user_name is
 * written by putUser but never cleared, so it outlasts a logout.
 */
package com.misabex.blindLibrary.app;

import android.content.Context;
import android.content.Intent;

import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.utils.PreferencesUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;

/**
 * @description 用户信息管理
 */
public class UserLocalManager {

    public static void putUser(Context context, String userName, String password, String nickName, String userId, String readId) {
        // user_name and login_user_name receive the same value here, but only user_name is blanked
        // by clearUser.
        PreferencesUtils.putString(context, "user_name", userName);
        PreferencesUtils.putString(context, "login_user_name", userName);
        PreferencesUtils.putString(context, "password", password);
        PreferencesUtils.putString(context, "nick_name", nickName);
        PreferencesUtils.putString(context, "user_id", userId);
        PreferencesUtils.putString(context, "read_id", readId);
        // The preferences are written first, so the database opened next belongs to the user just
        // saved; the value getDB returns is not kept.
        DBManager dbManager = DBManager.getInstance();
        dbManager.initDB(context, userName);
        dbManager.getDB();
    }
    public static String getUserName(Context context) {
        // If the read throws NullPointerException, the login screen is started from the given
        // context and null is returned, so callers must handle a null name.
        try {
            return PreferencesUtils.getString(context, "user_name");
        } catch (NullPointerException e) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return null;
        }

    }

    public static String getLoginUserName(Context context) {
        // Unlike getUserName, this returns null on a NullPointerException without opening the
        // login screen.
        try {
            return PreferencesUtils.getString(context, "login_user_name");
        } catch (NullPointerException e) {
            return null;
        }

    }

    public static String getNickName(Context context) {
        return PreferencesUtils.getString(context, "nick_name");
    }

    public static String getPassword(Context context) {
        return PreferencesUtils.getString(context, "password");
    }

    public static String getUserId(Context context) {
        return PreferencesUtils.getString(context, "user_id");
    }

    public static String getReadId(Context context) {
        return PreferencesUtils.getString(context, "read_id");
    }
    public static String getSysId(Context context){
        // sys_id is written only through setSysId and blanked by clearUser; putUser leaves it
        // unchanged.
        return PreferencesUtils.getString(context,"sys_id");
    }

    public static void setSysId(Context context,String sysId){
         PreferencesUtils.putString(context,"sys_id",sysId);
    }

    public static void setPassword(Context context, String password) {
        PreferencesUtils.putString(context, "password", password);
    }

    public static void clearUser(Context context) {
        // Keys are set to null rather than removed, and the sync flag is set back to false so user
        // info is synchronized again after the next login.
        PreferencesUtils.putString(context, "user_name", null);
        PreferencesUtils.putString(context, "password", null);
        PreferencesUtils.putString(context, "nick_name", null);
        PreferencesUtils.putString(context, "user_id", null);
        PreferencesUtils.putBoolean(context, "synchronize_user_info", false);
        PreferencesUtils.putString(context, "read_id", null);
        PreferencesUtils.putString(context, "sys_id", null);
        DBManager.getInstance().clearDB();
    }

    public static boolean isSynchronizeUserInfo(Context context) {
        return PreferencesUtils.getBoolean(context, "synchronize_user_info");
    }

    public static void setSynchronizeUserInfo(Context context, boolean synchronizeUserInfo) {
        PreferencesUtils.putBoolean(context, "synchronize_user_info", synchronizeUserInfo);
    }
}

/*
 * Persists the auth token in preferences as one JSON string holding the token and the time it was
 * saved. It reads each part back separately.
 */
package com.misabex.blindLibrary.utils.auth;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.utils.PreferencesUtils;

public class AuthStore {
    private static final String NAME = "auth_data";

    public static void putAuthData(String authData) {
        // An empty token is ignored, keeping any previously stored one and its time.
        if (TextUtils.isEmpty(authData)) return;
        JSONObject json = new JSONObject();
        json.put("auth", authData);
        json.put("time", System.currentTimeMillis());
        PreferencesUtils.putString(App.getAppContext(), NAME, json.toJSONString());
    }

    public static String getAuthData() {
        String json = PreferencesUtils.getString(App.getAppContext(), NAME, "");
        return TextUtils.isEmpty(json) ? "" : JSON.parseObject(json).getString("auth");
    }

    public static Long getAuthTime() {
        String json = PreferencesUtils.getString(App.getAppContext(), NAME, "");
        // With nothing stored, reports a time 15 minutes (900000 ms) ago. That is past AuthUtil's
        // 10-minute interval, so a missing token counts as timed out.
        return TextUtils.isEmpty(json) ? System.currentTimeMillis() -  (15 * 60 * 1000) : JSON.parseObject(json).getLongValue("time");

    }

}

/*
 * Fetches an access token over HTTP and keeps it fresh. initAuth requests once straight away, then
 * a main-looper Runnable repeats the request every 10 minutes by reposting itself. Tokens from
 * successful responses are saved through AuthStore, whose save time drives isTimeOut. Each call to
 * initAuth starts its own repeating chain.
 */
package com.misabex.blindLibrary.utils.auth;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;

public class AuthUtil {
    public static final String AuthCode = "YOUR_AUTH_CODE";
    public static final String SecretKey = "YOUR_SECRET_KEY";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final long INTERVAL = 1000 * 60 * 10;   //10分钟

    /**
     * Uses the absolute gap, so a clock set back by 10 minutes or more also counts as timed out. A
     * token saved exactly 600000 ms ago equals INTERVAL and is already timed out.
     */
    public static boolean isTimeOut() {
        return Math.abs(System.currentTimeMillis() - AuthStore.getAuthTime()) >= INTERVAL;
    }

    //轮询  token
    private static final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The request is asynchronous, so the repost happens whether or not it later succeeds.
            requestAuth();
            handler.postDelayed(this, INTERVAL);   //每隔10分钟执行一次
        }
    };

    public static void requestAuth() {
        RxHttpUtils.createApi(AuthenApiService.class)
                .getAccessToken(AuthCode, SecretKey)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        try {
                            JSONObject json = JSON.parseObject(response);
                            int State = json.getIntValue("State");
                            // Only a State of 200 with a Result object containing token updates
                            // storage. Anything else, including unparsable JSON caught below,
                            // leaves the stored token and its time unchanged.
                            if (State == 200) {
                                JSONObject object = json.getJSONObject("Result");
                                if (null != object && object.containsKey("token")) {
                                    AuthStore.putAuthData(object.getString("token"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are dropped silently; when initAuth is running, the next scheduled
                    // run tries again.
                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    public static String getAuthData() {
        return AuthStore.getAuthData().trim();
    }

    public static void initAuth() {
        requestAuth();
        handler.postDelayed(task, INTERVAL);   //每隔10分钟执行一次

    }


}

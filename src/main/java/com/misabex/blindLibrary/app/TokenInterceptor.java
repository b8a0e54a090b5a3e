package com.misabex.blindLibrary.app;

import com.misabex.blindLibrary.utils.auth.AuthUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the access token kept by AuthStore (refreshed by AuthUtil) as the "token" header of every
 * request sent through the global RxHttpUtils client.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", AuthUtil.getAuthData())
                .build();
        return chain.proceed(request);
    }
}

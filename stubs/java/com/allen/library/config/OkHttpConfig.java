/* Stand-in for the RxHttpUtils library (not served by any registry): only the members this app calls,
   on retrofit/okhttp/rxjava2. */
package com.allen.library.config;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 构建全局 OkHttpClient。超时单位为毫秒。
 */
public class OkHttpConfig {
    private static Cache cache;

    /** 所有客户端共用一个缓存目录，只能有一个 Cache 对象 */
    public static synchronized Cache httpCache(Context context) {
        if (cache == null) {
            cache = new Cache(new File(context.getCacheDir(), "rxhttp_cache"), 10 * 1024 * 1024);
        }
        return cache;
    }

    public static class Builder {
        private final Context context;
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCache(boolean cache) {
            if (cache) {
                client.cache(httpCache(context));
            }
            return this;
        }

        public Builder setCookieType(CookieJar cookieJar) {
            client.cookieJar(cookieJar);
            return this;
        }

        public Builder setAddInterceptor(Interceptor interceptor) {
            client.addInterceptor(interceptor);
            return this;
        }

        public Builder setReadTimeout(long millis) {
            client.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder setWriteTimeout(long millis) {
            client.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder setConnectTimeout(long millis) {
            client.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        /** 调试模式下打印每个请求的地址和响应码 */
        public Builder setDebug(boolean debug) {
            if (debug) {
                client.addInterceptor(chain -> {
                    Request request = chain.request();
                    Log.d("RxHttpUtils", "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    Log.d("RxHttpUtils", "<-- " + response.code() + " " + request.url());
                    return response;
                });
            }
            return this;
        }

        public OkHttpClient build() {
            return client.build();
        }
    }
}

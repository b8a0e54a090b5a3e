/* Stand-in for the RxHttpUtils library (not served by any registry): only the members this app calls,
   on retrofit/okhttp/rxjava2. */
package com.allen.library.http;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 单个请求的配置：自己的 baseUrl、header、cookie 和超时（秒），不用全局的 OkHttpClient。
 */
public class SingleRxHttp {
    private final OkHttpClient.Builder client = new OkHttpClient.Builder();
    private String baseUrl;

    public SingleRxHttp addHeaders(final Map<String, Object> headers) {
        client.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                request.header(header.getKey(), String.valueOf(header.getValue()));
            }
            return chain.proceed(request.build());
        });
        return this;
    }

    public SingleRxHttp baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public SingleRxHttp cache(boolean cache) {
        if (cache) {
            client.cache(OkHttpConfig.httpCache(RxHttpUtils.getContext()));
        }
        return this;
    }

    /** 使用系统默认的证书校验（本应用的地址都是 http） */
    public SingleRxHttp sslSocketFactory() {
        // Empty body: the client keeps OkHttp's default SSL setup. The library installs its own
        // SSL socket factory at this point.
        return this;
    }

    public SingleRxHttp cookieType(CookieJar cookieJar) {
        client.cookieJar(cookieJar);
        return this;
    }

    public SingleRxHttp writeTimeout(long seconds) {
        client.writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public SingleRxHttp readTimeout(long seconds) {
        client.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public SingleRxHttp connectTimeout(long seconds) {
        client.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public <K> K createSApi(Class<K> cls) {
        return RxHttpUtils.createRetrofit(baseUrl, client.build()).create(cls);
    }
}

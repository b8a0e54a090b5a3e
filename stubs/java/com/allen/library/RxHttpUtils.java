/* Stand-in for the RxHttpUtils library (not served by any registry): only the members this app calls,
   on retrofit/okhttp/rxjava2. */
package com.allen.library;

import android.app.Application;
import android.content.Context;

import com.allen.library.http.SingleRxHttp;
import com.allen.library.http.StringConverterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求入口：全局配置（init/config/setBaseUrl/setOkClient）+ createApi，
 * 单独配置的请求走 getSInstance()，文件下载走 downloadFile()。
 */
public class RxHttpUtils {
    private static RxHttpUtils instance;
    private static Context context;

    private String baseUrl;
    private OkHttpClient okClient;
    private Retrofit retrofit;

    public static RxHttpUtils getInstance() {
        if (instance == null) {
            instance = new RxHttpUtils();
        }
        return instance;
    }

    public RxHttpUtils init(Application app) {
        context = app;
        return this;
    }

    public static Context getContext() {
        return context;
    }

    /** 全局配置，配置项直接保存在单例上 */
    public RxHttpUtils config() {
        // Returns the singleton itself, so setBaseUrl and setOkClient chain straight onto it. The
        // library instead returns a separate global-configuration object here.
        return this;
    }

    public RxHttpUtils setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public RxHttpUtils setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        retrofit = null;
        return this;
    }

    /** 用全局 baseUrl 和 OkHttpClient 创建接口 */
    public static <K> K createApi(Class<K> cls) {
        return getInstance().globalRetrofit().create(cls);
    }

    /** 单个请求自己的配置（baseUrl、header、cookie、超时） */
    public static SingleRxHttp getSInstance() {
        return new SingleRxHttp();
    }

    /** 下载文件：在 io 线程请求，交给 DownloadObserver 写文件 */
    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        return createApi(DownloadApi.class).downloadFile(fileUrl).subscribeOn(Schedulers.io());
    }

    public static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private synchronized Retrofit globalRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofit(baseUrl, okClient != null ? okClient : new OkHttpClient());
        }
        return retrofit;
    }

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String fileUrl);
    }
}

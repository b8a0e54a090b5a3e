/*
 * Sends favorite-related requests and reports each result through the ICollect callback given at
 * construction. Each of the three query methods builds a map holding a requestType and a jsonObj
 * value. Each then builds a client with a token header, a fixed base URL, no cache, an in-memory
 * cookie store and 10-second timeouts, and posts through the same collect endpoint. The queries
 * differ only in requestType and, for chapters, extra paging keys. Adding a favorite uses the
 * default client and a separate endpoint. Every result passes through Transformer.switchSchedulers
 * before reaching the callback.
 */
package com.misabex.blindLibrary.view.impl;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.cookie.store.MemoryCookieStore;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.auth.AuthUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏公共模块
 */
public class CommonCollect {
    private Context context;
    /**
     * Receives every reported result. It must be non-null, because the success paths call it
     * directly.
     */
    private ICollect iCollect;

    public CommonCollect(Context context, ICollect iCollect) {
        this.context = context;
        this.iCollect = iCollect;
    }

    /**
     * 查询是否收藏
     */
    public void selectCollect(String SysId) {
        // The ID goes in as a raw string under jsonObj, not wrapped in JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "SearchCategory");
        map.put("jsonObj", SysId);
        RxHttpUtils
                .getSInstance()
                .addHeaders(new HashMap<String, Object>() {
                    {
                        // This anonymous map runs its initializer when the request is built, so
                        // each call picks up the current auth data.
                        put("token", AuthUtil.getAuthData());
                    }
                })
                .baseUrl("http://www.service.example/API/")
                .cache(false)
                .sslSocketFactory()
                .cookieType(new MemoryCookieStore())
                .writeTimeout(10)//写入超时（秒）
                .readTimeout(10) //读取超时（秒）
                .connectTimeout(10) //连接超时（秒）
                .createSApi(CollectApiService.class)
                .collect(map)

                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    // On failure no callback is made, so the caller's favorite state stays as it
                    // was.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override

                    protected void onSuccess(String responseBody) {
                        // A response that does not parse gives null and, as with an error,
                        // produces no callback. Otherwise hasSubItem maps directly to isCollect.
                        CollectDataListBean collectDataListBean = GsonUtils.parseJsonToBean(responseBody, CollectDataListBean.class);
                        if (collectDataListBean != null) {
                            boolean hasItem = collectDataListBean.isHasSubItem();
                            if (hasItem) {
                                iCollect.isCollect(true);
                            } else {
                                iCollect.isCollect(false);
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

    }

    /**
     * 查询是否收藏
     */
    public void selectCollectForResource(String sysId) {
        Map<String, Object> map = new HashMap<>();
        // Differs from selectCollect only in the SearchCollect request type and in logging the raw
        // response.
        map.put("requestType", "SearchCollect");
        map.put("jsonObj", sysId);
        RxHttpUtils
                .getSInstance()
                .addHeaders(new HashMap<String, Object>() {
                    {
                        put("token", AuthUtil.getAuthData());
                    }
                })
                .baseUrl("http://www.service.example/API/")
                .cache(false)
                .sslSocketFactory()
                .cookieType(new MemoryCookieStore())
                .writeTimeout(10)//写入超时（秒）
                .readTimeout(10) //读取超时（秒）
                .connectTimeout(10) //连接超时（秒）
                .createSApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override

                    protected void onSuccess(String responseBody) {
                        LogUtils.d(responseBody);
                        CollectDataListBean collectDataListBean = GsonUtils.parseJsonToBean(responseBody, CollectDataListBean.class);
                        if (collectDataListBean != null) {
                            boolean hasItem = collectDataListBean.isHasSubItem();
                            if (hasItem) {
                                iCollect.isCollect(true);
                            } else {
                                iCollect.isCollect(false);
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

    }
    /**
     * 查询已经收藏的章节名称
     */
    public void selectCollectForChapter(String sysId) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "SearchCollectChapter");
        map.put("jsonObj", sysId);
        // Requests page 1 with a page size of 500, so each call fetches one page.
        map.put("pageSize",500);
        map.put("pageIndex",1);
        RxHttpUtils
                .getSInstance()
                .addHeaders(new HashMap<String, Object>() {
                    {
                        put("token", AuthUtil.getAuthData());
                    }
                })
                .baseUrl("http://www.service.example/API/")
                .cache(false)
                .sslSocketFactory()
                .cookieType(new MemoryCookieStore())
                .writeTimeout(10)//写入超时（秒）
                .readTimeout(10) //读取超时（秒）
                .connectTimeout(10) //连接超时（秒）
                .createSApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Unlike the other queries, a failure still calls back, with null. Callers
                        // therefore treat null as no saved chapters.
                        iCollect.getCollectChapters(null);
                    }

                    @Override
                    protected void onSuccess(String responseBody) {
                        CollectDataListBean collectDataListBean = GsonUtils.parseJsonToBean(responseBody, CollectDataListBean.class);
                        // A response that does not parse produces no callback. A result without
                        // sub-items gives null, and one with sub-items passes on its item list.
                        if (collectDataListBean!=null){
                            boolean hasSubItem = collectDataListBean.isHasSubItem();
                            if (hasSubItem){
                                iCollect.getCollectChapters(collectDataListBean.getItems());
                            }
                            else {
                                iCollect.getCollectChapters(null);
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 收藏
     */
    public void addCollect(String jsonObj) {
        // Uses the default client from createApi, instead of building a client with the token
        // header as the queries above do.
        RxHttpUtils
                .createApi(CollectApiService.class)
                .AddCategory("AddCategory",jsonObj)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {




                    @Override
                    protected void onError(String errorMsg) {
                        // A network failure here and a server-reported failure below both end as
                        // isAddCollect(false), so the caller cannot tell them apart.
                        iCollect.isAddCollect(false);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        boolean success = submitReturnBean.isSuccess();
                        iCollect.isAddCollect(success);

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}

/*
 * Sends reading-history requests through one history endpoint and picks the operation with the
 * RequestType key in the request map. The add, update and delete calls are static and
 * fire-and-forget: their results are only logged or dropped. Only selectHistory uses the
 * instance's context and IReadHistory callback. It builds the query JSON from the stored user name
 * and the given ID, then reports whether any history exists.
 */
package com.misabex.blindLibrary.view.impl;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.ReadHistoryApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读历史公共模块
 */
public class CommonHistory{
    /**
     * Used only by selectHistory, to read the stored user name.
     */
    Context context;
    IReadHistory iReadHistory;
    public CommonHistory(Context context,IReadHistory iReadHistory) {
        this.context = context;
        this.iReadHistory = iReadHistory;
    }

    /**
     * 添加阅读历史
     * @param ReadHistoryBean json
     */
    public static void addHistory(String ReadHistoryBean){
        // The caller passes the history record already serialized as JSON, and it is forwarded
        // unchanged under jsonObj.
        Map<String,Object> map = new HashMap<>();
        map.put("RequestType","AddHistory");
        map.put("jsonObj",ReadHistoryBean);
        RxHttpUtils
                .createApi(ReadHistoryApiService.class)
                .history(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failures are only logged and nothing reaches the caller, so a lost add
                        // is not retried.
                        LogUtils.d("阅读历史"+errorMsg);
                    }

                    @Override
                    protected void onSuccess(String responseBody) {
                        LogUtils.d("阅读历史"+responseBody);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 更新阅读历史
     *
     */
    public static void updateHistory(String ReadHistoryBean) {
        Map<String, Object> map = new HashMap<>();
        // Same payload shape as addHistory; only the request type differs.
        map.put("RequestType", "UpdateHistory");
        map.put("jsonObj",ReadHistoryBean);
        RxHttpUtils
                .createApi(ReadHistoryApiService.class)
                .history(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d("更新阅读"+errorMsg);
                    }

                    @Override
                    protected void onSuccess(String responseBody) {
                        LogUtils.d("更新阅读"+responseBody);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 删除阅读历史
     */
    public static void deleteHistory(ReadHistoryBean readHistoryBean) {
        // Unlike add and update, this sends the three identifying fields as separate top-level
        // keys, not as a jsonObj string. readHistoryBean must be non-null, because its getters are
        // called directly.
        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "DeleteHistory");
        map.put("UserName",readHistoryBean.getUserName());
        map.put("DbCode",readHistoryBean.getDbCode());
        map.put("SysId",readHistoryBean.getSysId());
        RxHttpUtils
                .createApi(ReadHistoryApiService.class)
                .history(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    // Both outcomes are ignored, so callers get no confirmation that the record
                    // was removed.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(String responseBody) {
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 按记录ID删除阅读历史
     */
    public static void deleteAllHistory(String recordIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "DeleteHistoryByIds");
        // The user name comes from the application context, not an instance, which lets this
        // static method run without a CommonHistory. recordIds is passed through as given.
        map.put("UserName",UserLocalManager.getUserName(App.getContext()));
        map.put("RecordIds",recordIds);
        RxHttpUtils
                .createApi(ReadHistoryApiService.class)
                .history(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(String responseBody) {
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 查询阅读历史
     *
     * @param sysId
     */
    public void selectHistory(String sysId) {
        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "SearchHistory");
        // Only the user name and system ID are set before the bean is serialized under jsonObj.
        ReadHistoryBean bean = new ReadHistoryBean();
        bean.setUserName(UserLocalManager.getUserName(context));
        bean.setSysId(sysId);
        map.put("jsonObj", GsonUtils.toJson(bean));
        RxHttpUtils
                .createApi(ReadHistoryApiService.class)
                .history(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d("查询阅读历史"+errorMsg);
                        // An error reports false with a null bean, the same as a response that
                        // does not parse.
                        iReadHistory.hasSubItem(false,null);
                    }

                    @Override

                    protected void onSuccess(String responseBody) {
                        LogUtils.d("查询阅读历史"+responseBody);
                        ReadingHistoryDataListBean readingHistoryDataListBean = GsonUtils.parseJsonToBean(responseBody, ReadingHistoryDataListBean.class);
                        // A parse failure gives null and counts as no history. When the flag is
                        // false the bean may still be non-null, so callers check the flag first.
                        boolean hasItem = readingHistoryDataListBean != null && readingHistoryDataListBean.isHasSubItem();
                        iReadHistory.hasSubItem(hasItem,readingHistoryDataListBean);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}

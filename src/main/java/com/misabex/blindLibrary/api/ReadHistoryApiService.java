/*
 * Declares the reading history calls on one endpoint: recording an entry, listing past entries
 * page by page, and deleting entries.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Interface ReadHistoryApiService
 * @desc 阅读历史 - 服务配置
 */
public interface ReadHistoryApiService {
    /**
     * Sends each map value as a form field and returns the raw reply text.
     */
    @FormUrlEncoded
    @POST("ReadHistoryInterface.ashx")
    Observable<String> history(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Page size and index are passed as strings; a null one is left out of the query.
     */
    @GET("ReadHistoryInterface.ashx")
    Observable<ReadingHistoryDataListBean> SearchHistory(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj
            , @Query("pageSize") String pageSize, @Query("pageIndex") String pageIndex);

    @GET("ReadHistoryInterface.ashx")
    Observable<SubmitReturnBean> DeleteHistory(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);
}

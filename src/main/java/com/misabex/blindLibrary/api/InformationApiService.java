/*
 * Declares the call that pages through published news items.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.NewsDataListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface InformationApiService
 * @desc 消息推送 - 服务配置
 */
public interface InformationApiService {
    /**
     * All paging and ordering values are strings; orderField and orderDirection choose the sort,
     * and a null one is omitted from the query.
     */
    @GET("InformationInterface.ashx")
    Observable<NewsDataListBean> GetDataList(@Query("requestType") String requestType, @Query("pageIndex") String pageIndex
            , @Query("pageSize") String pageSize, @Query("dbCode") String dbCode
            , @Query("orderField") String orderField, @Query("orderDirection") String orderDirection);
}

/*
 * Declares the favourites calls on one endpoint: listing, deleting and adding saved items, and
 * managing user categories and the chapters filed under them. The server picks the action from
 * requestType, so one path serves every method; arguments go in the query string, except for
 * collect, which posts a form.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Interface CollectApiService
 * @desc 我的收藏夹 - 服务配置
 */
public interface CollectApiService {
    /**
     * PageSize and PageIndex are strings, so callers convert page numbers themselves; a null value
     * leaves that parameter out of the query.
     */
    @GET("Collectinterface.ashx")
    Observable<CollectDataListBean> SearchCollect(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj
            , @Query("PageSize") String PageSize, @Query("PageIndex") String PageIndex);

    @GET("Collectinterface.ashx")
    Observable<SubmitReturnBean> DeleteCollect(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    /**
     * Posts each map entry as a form field after Retrofit turns its value into a string; the reply
     * comes back unparsed as a String.
     */
    @FormUrlEncoded
    @POST("Collectinterface.ashx")
    Observable<String> collect(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * 搜索栏目
     */
    @GET("Collectinterface.ashx")
    Observable<CollectDataListBean> SearchCategory(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj
            , @Query("PageSize") String PageSize, @Query("PageIndex") String PageIndex);

    /**
     * 添加栏目
     */
    @GET("Collectinterface.ashx")
    Observable<SubmitReturnBean> AddCategory(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    /**
     * 删除栏目
     */
    @GET("Collectinterface.ashx")
    Observable<SubmitReturnBean> DeleteCategory(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    /**
     * 搜索栏目下章节
     */
    @GET("Collectinterface.ashx")
    Observable<CollectDataListBean> SearchChapter(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj
            , @Query("PageSize") String PageSize, @Query("PageIndex") String PageIndex);

    /**
     * 删除栏目下章节
     */
    @GET("Collectinterface.ashx")
    Observable<SubmitReturnBean> DeleteChapter(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);
}

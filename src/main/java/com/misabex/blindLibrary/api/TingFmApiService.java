/*
 * Declares Retrofit GET calls that all go to one handler path and return RxJava Observables, with
 * the requestType query value choosing which operation the server runs. Callers move from
 * categories, to the albums in a chosen category, to the audio episodes of an album. Each step
 * passes an id taken from an earlier response, plus a page value for paging.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.TingFmBaseBean;
import com.misabex.blindLibrary.model.TingFmDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation. apitype and page are primitive ints, so every request sends
 * them, while a null String query is left out of the URL.
 */
public interface TingFmApiService {
    /**
     * 喜马拉雅热门分类
     * requestType –
     * 接口类型（GetTTFMCategories - 热门分类 ）
     * apitype -
     * 渠道类型
     */
    @GET("OtherAPIHandler.ashx")
    Observable<TingFmBaseBean> GetTTFMCategories(@Query("requestType")String requestType,
                                                 @Query("apitype")int apitype);
    /**
     * 喜马拉雅指定分类下的热门资源
     * requestType –
     * 接口类型（ GetTTFMAlbum - 指定分类下的热门资源）
     * category_id –
     * 分类标识
     * apitype -
     * 渠道类型
     * page –
     * 记录下标（用于分页）
     */
    @GET("OtherAPIHandler.ashx")
    Observable<TingFmBaseBean> GetTTFMAlbum(@Query("requestType")String requestType,
                                            @Query("category_id")String category_id,
                                            @Query("apitype")int apitype,
                                            @Query("page")int page);
    /**
     * 查询喜马拉雅指定专辑下的分集
     * requestType – 接口类型（GetTTFMAudios - 查询指定专辑的所有分集）
     * album_id – 专辑标识
     * apitype - 渠道类型
     * page – 记录下标（用于分页）
     */
    @GET("OtherAPIHandler.ashx")
    Observable<TingFmDetailBean> GetTTFMAudios(@Query("requestType")String requestType,
                                               @Query("album_id")String album_id,
                                               @Query("apitype")int apitype,
                                            @Query("page")int page);
}

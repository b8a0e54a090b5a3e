/*
 * Declares the calls to the external content handler: listing all modules, listing a module's
 * catalogues page by page, and fetching one catalogue's details, each tagged with apitype.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.KukeAllModuleBean;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.KukeCatalogueListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface KukeApiService
 * @desc 酷客文化中心 - 服务配置
 */
public interface KukeApiService {
    @GET("OtherAPIHandler.ashx")
    Observable<KukeAllModuleBean> GetAllModule(@Query("requestType") String requestType, @Query("apitype") int apitype);

    /**
     * pNo and pSize are ints, so paging values are always sent.
     */
    @GET("OtherAPIHandler.ashx")
    Observable<KukeCatalogueListBean> GetCatalogueList(@Query("requestType") String requestType, @Query("moduleId") String moduleId, @Query("apitype") int apitype, @Query("pNo") int pNo, @Query("pSize") int pSize);

    /**
     * Here apitype is a String while the other two calls take an int; either way it ends up as
     * query text.
     */
    @GET("OtherAPIHandler.ashx")
    Observable<KukeCatalogueDetailsBean> GetCatalogueDetails(@Query("requestType") String requestType, @Query("catalogueId") String catalogueId, @Query("apitype") String apitype);
}

/*
 * Declares the two home page recommendation feeds, each on its own endpoint with its own reply
 * type.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.ResourceRecommendList01Bean;
import com.misabex.blindLibrary.model.ResourceRecommendList02Bean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface ResourceRecommendApiService
 * @desc 资源推荐 - 首页 - 服务配置
 */
public interface ResourceRecommendApiService {
    /**
     * 获取资源推荐数据
     */
    @GET("RecommendInterface.ashx")
    Observable<ResourceRecommendList01Bean> GetResourceRecommend01(@Query("RequestType") String RequestType, @Query("UserName") String UserName);

    /**
     * Sends only RequestType, with no UserName, and goes to the resource handler rather than the
     * recommend handler.
     */
    @GET("ResourceHandler.ashx")
    Observable<ResourceRecommendList02Bean> GetResourceRecommend02(@Query("RequestType") String RequestType);
}

package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceDetailList;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface SpecialTopicResourceApiService
 * @desc 资源推荐专栏的页面 - 服务配置
 */
public interface SpecialTopicResourceApiService {
    /**
     * 获取专栏列表的数据
     *
     * @param pageIndex   页码
     * @param pageSize    每页数量
     */
    @GET("ResourceHandler.ashx")
    Observable<SpecialTopicResourceList> getSpecialTopicResourceList(@Query("RequestType") String RequestType,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获取专栏详情的数据列表
     *
     * @param thematicID  专栏ID
     */
    @GET("ResourceHandler.ashx")
    Observable<SpecialTopicResourceDetailList> getSpecialTopicResourceDetailsList(@Query("RequestType") String RequestType,
                                                                                  @Query("thematicID") String thematicID);
}

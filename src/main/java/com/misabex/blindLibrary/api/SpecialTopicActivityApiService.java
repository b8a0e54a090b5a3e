package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityContent;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityList;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityMenuInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface SpecialTopicActivityApiService
 * @desc 专题活动框的页面 - 服务配置
 */
public interface SpecialTopicActivityApiService {
    /**
     * 获取主题活动专栏的列表
     *
     * @param pageIndex   页码
     * @param pageSize    每页数量
     */
    @GET("ResourceHandler.ashx")
    Observable<SpecialTopicActivityList> getSpecialTopicActivityList(@Query("RequestType") String RequestType,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize);


    /**
     * 获取主题活动专栏的菜单信息
     *
     * @param sysId       系统id
     */
    @GET("ResourceHandler.ashx")
    Observable<SpecialTopicActivityMenuInfo> getActivityMenuInfoFromSysId(@Query("RequestType") String RequestType,
                                                                          @Query("sysId") int sysId);


    /**
     * 获取主题活动专栏的内容
     */
    @GET("ResourceHandler.ashx")
    Observable<SpecialTopicActivityContent> getActivityContentFromSysId(@Query("RequestType") String RequestType,
                                                                        @Query("sysId") int sysId);
}

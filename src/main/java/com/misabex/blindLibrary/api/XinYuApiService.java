package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.XinYuBaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @description 心语栏目api service
 */
public interface XinYuApiService {
    /**
     * 盲人心语列表
     * requestType – 请求参数(GetXinYu - 心语标题列表)
     * apitype – 渠道类型
     * force –
     *      是否强制更新 （1 - 忽略本地缓存，重新拉取内容，2 - 优先读取缓存文件）
     */
    @GET("OtherAPIHandler.ashx")
    Observable<XinYuBaseBean> GetXinYu(@Query("requestType")String requestType,
                                       @Query("apitype")int apitype,
                                       @Query("force")int force);

}

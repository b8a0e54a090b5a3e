/*
 * Declares the single call that lists download centre items.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.NewFunction.request.DownloadCenterList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface DownloadCenterApiService
 * @desc 盲文的下载中心 - 服务配置
 */
public interface DownloadCenterApiService {
    /**
     * Only requestType is sent; the reply is parsed into DownloadCenterList.
     */
    @GET("DownloadCenter.ashx")
    Observable<DownloadCenterList> getDownloadCenterList(@Query("RequestType") String RequestType);
}

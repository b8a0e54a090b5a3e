/*
 * Declares the Retrofit calls that fetch app version records; both paths are absolute URLs, so
 * Retrofit ignores the configured base URL for them.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetVersionInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface AppUpdateApiService
 * @desc App 更新 - 服务配置
 */
public interface AppUpdateApiService {
    /**
     * 获取App版本信息
     */
    @GET("http://203.0.113.10:8500/app/version/list/searchList")
    Observable<GetVersionInfoBean> getVersionInfo();

    /**
     * Filters the version list by terminalType; a null terminalType leaves the query parameter out
     * of the request.
     */
    @GET("http://203.0.113.10:8500/app/version/list/searchByTerminal")
    Observable<GetVersionInfoBean> getVersionInfoForTerminalType(@Query("terminalType") String terminalType);
}

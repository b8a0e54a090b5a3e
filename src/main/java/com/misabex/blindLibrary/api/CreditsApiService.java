/*
 * Declares the points calls on one endpoint: adding a sign-in record, reading the sign-in log,
 * recording reading and reading the points log, with requestType choosing the action.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.SingInLogBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface CreditsApiService
 * @desc 积分服务接口
 */
public interface CreditsApiService {
    //    -------------- 签到通用积分接口CreditsInterface.ashx ----------
    @GET("CreditsInterface.ashx")
    Observable<SubmitReturnBean> AddSignInLog(@Query(value = "requestType") String requestType, @Query(value = "jsonObj") String jsonObj);

    //    -----------查询积分对应的签到列表模块CreditsInterface.ashx --------------
    @GET("CreditsInterface.ashx")
    Observable<SingInLogBean> GetSignInLog(@Query(value = "requestType") String requestType, @Query(value = "UserName") String isExperience);

    /**
     * Returns the raw reply text rather than a parsed bean.
     */
    @GET("CreditsInterface.ashx")
    Observable<String> AddReadLog(@Query(value = "requestType") String requestType, @Query(value = "jsonObj") String jsonObj);

    /**
     * sourceType is sent as an int query parameter next to the JSON payload; the reply is also raw
     * text.
     */
    @GET("CreditsInterface.ashx")
    Observable<String> GetCreditsLog(@Query(value = "requestType") String requestType, @Query(value = "jsonObj") String jsonObj, @Query(value = "SourceType") int sourceType);

}

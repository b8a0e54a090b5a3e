/*
 * Declares the call that submits user feedback.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface FeedbackApiService
 * @desc 意见反馈 - 服务配置
 */
public interface FeedbackApiService {
    /**
     * Calls the feedback endpoint with requestType and a JSON payload in jsonObj, returning the
     * generic submit result.
     */
    @GET("FeedbackInterface.ashx")
    Observable<SubmitReturnBean> UpdateUserInfo(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);
}

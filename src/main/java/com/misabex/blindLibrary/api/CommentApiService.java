/*
 * Declares the call that submits a book review.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface CommentApiService
 * @desc 书评 - 服务配置
 */
public interface CommentApiService {
    /**
     * Sends the review as a JSON string in jsonObj, with requestType choosing the action, and
     * returns the generic submit result.
     */
    @GET("CommentInterface.ashx")
    Observable<SubmitReturnBean> AddComment(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);
}

/*
 * Declares the paper book recommendation calls; all three share one endpoint, differ only by
 * requestType, and pass their payload as a JSON string in jsonObj.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.BookSpeak.request.BookSpeakBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface BookSpeakMethodApiService
 * @desc 纸质书推介 - 服务配置
 */
public interface BookSpeakMethodApiService {
    @GET("BookSpeakMethod.ashx")
    Observable<BookSpeakBean> searchBookSpeak(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    /**
     * Returns the generic SubmitReturnBean, as updateBookSpeak does, while searchBookSpeak returns
     * BookSpeakBean.
     */
    @GET("BookSpeakMethod.ashx")
    Observable<SubmitReturnBean> addBookSpeak(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    @GET("BookSpeakMethod.ashx")
    Observable<SubmitReturnBean> updateBookSpeak(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);
}

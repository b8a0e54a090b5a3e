/*
 * Declares Retrofit calls for the video section. A GET fetches categories, selected by
 * RequestType. Form POSTs then fetch item lists and item details, and all their parameters,
 * including the request type, come from a String map built by the caller.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetVideoCategoryBean;
import com.misabex.blindLibrary.model.GetVideoDataListBean;
import com.misabex.blindLibrary.model.GetVideoDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 视听精选Service
 */
public interface VideoApiService {

    @GET("VideoInterface.ashx")
    Observable<GetVideoCategoryBean> GetVideoCategory(@Query("RequestType") String RequestType);

    @FormUrlEncoded
    @POST("VideoInterface.ashx")
    Observable<GetVideoDataListBean> GetVideoDataList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("VideoInterface.ashx")
    Observable<GetVideoDetailBean> GetVideoDetail(@FieldMap Map<String, String> map);
}

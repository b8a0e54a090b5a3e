/*
 * Declares the search call used by the reading helper.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetHelperDataListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Interface HelperApiService
 * @desc 智能阅读机器人 - 服务配置
 */
public interface HelperApiService {
    /**
     * Posts the map as form fields to an absolute URL, so the Retrofit base URL is bypassed.
     */
    @FormUrlEncoded
    @POST("http://www.library.example/Handler/AjaxSearchHelper.ashx")
    Observable<GetHelperDataListBean> GetRelatedRecord(@FieldMap Map<String, Object> stringObjectMap);

}

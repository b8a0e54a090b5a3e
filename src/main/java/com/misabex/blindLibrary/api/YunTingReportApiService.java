/*
 * Posts form fields built by the caller to an absolute URL, which Retrofit uses in place of the
 * configured base URL.
 */
package com.misabex.blindLibrary.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YunTingReportApiService {

    @FormUrlEncoded
    @POST("http://report.radio.cn/collection")
    Observable<String> YunTingReport(@FieldMap Map<String, Object> map);
}

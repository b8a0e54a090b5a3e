package com.misabex.blindLibrary.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Interface MagazineApiService
 * @desc 期刊服务配置
 */
public interface MagazineApiService {

    /**
     * 获取期刊的分类列表
     */
    @FormUrlEncoded
    @POST("http://user.bookan.com.cn/index.php")
    Observable<String> getPeriodicCategory(@FieldMap Map<String, Object> dataMap);

}

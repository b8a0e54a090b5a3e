package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetAudioCategoryBean;
import com.misabex.blindLibrary.model.GetAudioDataListBean;
import com.misabex.blindLibrary.model.GetAudioDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*有声书模块网络请求接口*/
public interface AudioApiService {

    /**
     * 获取有声书的分类列表
     */
    @GET("AudioInterface.ashx")
    Observable<GetAudioCategoryBean> GetAudioCategory(@Query("RequestType") String RequestType);


    /**
     * 获取有声书的数据列表
     */
    @FormUrlEncoded
    @POST("AudioInterface.ashx")
    Observable<GetAudioDataListBean> GetAudioDataList(@FieldMap Map<String, String> dataMap);

    /**
     * 获取有声书的的书籍详情
     */
    @FormUrlEncoded
    @POST("AudioInterface.ashx")
    Observable<GetAudioDetailBean> GetAudioDetail(@FieldMap Map<String, String> dataMap);
}

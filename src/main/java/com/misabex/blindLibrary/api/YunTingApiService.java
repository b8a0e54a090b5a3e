package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.YunTingAlbumInfoRootBean;
import com.misabex.blindLibrary.model.YunTingAlbumListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description 云听
 */
public interface YunTingApiService {

    //分类列表
    @FormUrlEncoded
    @POST("YGYTInterface.ashx")
    Observable<YunTingAlbumListBean> GetAlbumList(@FieldMap Map<String, Object> map);

    //频道列表
    @FormUrlEncoded
    @POST("YGYTInterface.ashx")
    Observable<YunTingAlbumInfoRootBean> GetAlbumInfo(@FieldMap Map<String, String> map);

}

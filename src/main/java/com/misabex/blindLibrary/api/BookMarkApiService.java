package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetBookMarkBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/*书签迁移（电子书书签模块）的网络请求接口*/
public interface BookMarkApiService {

    /**
     * 增加书签
     */
    @GET("BookmarkInterface.ashx")
    Observable<SubmitReturnBean> addBookmark(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    /**
     * 查询书签
     */
    @GET("BookmarkInterface.ashx")
    Observable<GetBookMarkBean> searchBookmark(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);

    /**
     * 删除书签
     */
    @GET("BookmarkInterface.ashx")
    Observable<SubmitReturnBean> deleteBookmark(@Query("requestType") String requestType, @Query("jsonObj") String jsonObj);
}

package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetChapterContentBean;
import com.misabex.blindLibrary.model.GetEbookCategoryBean;
import com.misabex.blindLibrary.model.GetEbookDataListBean;
import com.misabex.blindLibrary.model.GetEbookDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*图书模块的网络请求接口*/
public interface BookApiService {

    /**
     * 获取电子书的分类列表
     */
    @GET("EbookInterface.ashx")
    Observable<GetEbookCategoryBean> GetEbookCategory(@Query("RequestType") String RequestType);


    /**
     * 获取电子书的数据列表
     */
    @FormUrlEncoded
    @POST("EbookInterface.ashx")
    Observable<GetEbookDataListBean> GetEbookDataList(@FieldMap Map<String, String> dataMap);


    /**
     * 获取电子书的的书籍详情
     */
    @FormUrlEncoded
    @POST("EbookInterface.ashx")
    Observable<GetEbookDetailBean> GetEbookDetail(@FieldMap Map<String, String> dataMap);

    /**
     * 获取电子书的章节内容
     */
    @FormUrlEncoded
    @POST("EbookInterface.ashx")
    Observable<GetChapterContentBean> GetChapterContentBean(@Field("RequestType") String RequestType,
                                                            @Field("Identifier") String Identifier,
                                                            @Field("ChapterIndex") String ChapterIndex);
}

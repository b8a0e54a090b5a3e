/*
 * Declares Retrofit calls for one content section, all on the same handler path, with RequestType
 * choosing the server operation. Callers fetch the categories first, then page through the items
 * of a category by claId. Next they load an ebook or audio item by goodsNum, and finally post a
 * chapter index to get that chapter's content.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.GetZxsyCategoryBean;
import com.misabex.blindLibrary.model.GetZxsyChapterContentBean;
import com.misabex.blindLibrary.model.GetZxsyDataListBean;
import com.misabex.blindLibrary.model.GetZxsyEbookDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ZxsyApiService {

    @GET("ZXSYInterface.ashx")
    Observable<GetZxsyCategoryBean> GetZxsyCategory(@Query("RequestType") String RequestType);

    /**
     * Both paging values are primitive ints, so they are always sent, and the caller chooses the
     * page size and index.
     */
    @GET("ZXSYInterface.ashx")
    Observable<GetZxsyDataListBean> GetZxsyDataList(@Query("RequestType") String RequestType,
                                    @Query("claId") String claId,
                                    @Query("pageIndex") int pageIndex,
                                    @Query("pageSize") int pageSize);
    @GET("ZXSYInterface.ashx")
    Observable<GetZxsyEbookDetailBean> GetBookGoodsInfo(@Query("RequestType") String RequestType,
                                                        @Query("goodsNum") String goodsNum);
    @GET("ZXSYInterface.ashx")
    Observable<GetAudioDetailBean> GetGoodsInfo(@Query("RequestType") String RequestType,
                                                        @Query("goodsNum") String goodsNum);

    /**
     * The fields go in the form body rather than the query string, and the item key is named
     * goodNum here, unlike the goodsNum query used by the two lookups above.
     */
    @FormUrlEncoded
    @POST("ZXSYInterface.ashx")
    Observable<GetZxsyChapterContentBean> GetZxsyChapterContentBean(@Field("RequestType") String requestType,
                                                                    @Field("SourceType") String sourceType,
                                                                    @Field("ChapterIndex") String ChapterIndex,
                                                                    @Field("goodNum") String goodNum);

}

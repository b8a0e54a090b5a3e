/*
 * Declares the library catalogue calls: a form-encoded advanced search, a holdings lookup by book
 * record number, reader validation, and a pre-lend request for one copy barcode. Retrofit puts the
 * record number and barcode into the URL path and URL-encodes them.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.BookCollection.request.BaseBean;
import com.misabex.blindLibrary.BookCollection.request.BookListBean;
import com.misabex.blindLibrary.BookCollection.request.HoldingListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every path is absolute, so the Retrofit base URL is never used here; a null FieldMap, or one
 * holding null keys or values, makes Retrofit throw.
 */
public interface BookCollectionApiService {


    /*检索图书列表*/
    @FormUrlEncoded
    @POST("http://203.0.113.30:8088/opac/advance/search")
    Observable<BookListBean> searchBook(@FieldMap Map<String, String> stringMap);

    /* 获取馆藏列表 */
    @GET("http://203.0.113.30:8088/opac/api/holding/{bookrecno}")
    Observable<HoldingListBean> holdingFromBookrecno(@Path("bookrecno") long BookId);

    /* 读者验证　*/
    @FormUrlEncoded
    @POST("http://203.0.113.30:8088/opac/reader/validation")
    Observable<BaseBean> readerValidation(@FieldMap Map<String, String> stringMap);

    /* 预借图书 */
    @FormUrlEncoded
    @POST("http://203.0.113.30:8088/opac/api/interface/prelend/doPrelend/{barcode}")
    Observable<BookListBean> doPrelend(@FieldMap Map<String, String> stringMap, @Path("barcode") String barcode);

}

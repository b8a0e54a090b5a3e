package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.NewFunction.request.AcademicThesisInfoFromTypeIdList;
import com.misabex.blindLibrary.NewFunction.request.AcademicThesisTypeList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Interface AcademicThesisApiService
 * @desc 学术论文 - 服务配置
 */
public interface AcademicThesisApiService {
    /*1、 获取学科类别大类等信息*/

    /**
     * 获取学科类别大类等信息
     */
    @GET("PapersInterface.ashx")
    Observable<AcademicThesisTypeList> getAcademicThesisTypeInfo(@Query("RequestType") String RequestType,
                                                                 @Query("SearchKey1") String SearchKey1,
                                                                 @Query("SearchKey2") String SearchKey2,
                                                                 @Query("SearchKey3") String SearchKey3,
                                                                 @Query("SearchField1") String SearchField1,
                                                                 @Query("SearchField2") String SearchField2,
                                                                 @Query("SearchField3") String SearchField3,
                                                                 @Query("FieldGx1") String FieldGx1,
                                                                 @Query("FieldGx2") String FieldGx2);


    /**
     * 根据类型id获取学术论文列表
     */
    @GET("PapersInterface.ashx")
    Observable<AcademicThesisInfoFromTypeIdList> getAcademicThesisListFromType(@Query("RequestType") String RequestType,
                                                                               @Query("SearchKey1") String SearchKey1,
                                                                               @Query("SearchKey2") String SearchKey2,
                                                                               @Query("SearchKey3") String SearchKey3,
                                                                               @Query("SearchField1") String SearchField1,
                                                                               @Query("SearchField2") String SearchField2,
                                                                               @Query("SearchField3") String SearchField3,
                                                                               @Query("FieldGx1") String FieldGx1,
                                                                               @Query("FieldGx2") String FieldGx2,
                                                                               @Query("pageIndex") int pageIndex,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("SearchPapersType") String SearchPapersType);
}

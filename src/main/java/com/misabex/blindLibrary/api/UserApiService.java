/*
 * Declares Retrofit calls for account work: registration, password change, login lookup, profile
 * update, token fetch, and uid lookup or binding. The form POST methods take a field map built by
 * the caller, so the operation selector and every parameter live in that map. The GET methods
 * spell out each query parameter instead. Several calls return the raw String body and leave
 * parsing to the caller.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.model.GetYouKuTokenBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 登录注册接口
 */
public interface UserApiService {

    @FormUrlEncoded
    @POST("UserInterface.ashx")
    Observable<String> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserInterface.ashx")
    Observable<String> changePassword(@FieldMap Map<String, Object> map);

    /**
     * 登陆
     */
    @GET("UserInterface.ashx")
    Observable<UserInfoBean> GetUserInfo(@Query("requestType") String requestType,
                                         @Query("timeStr") String timeStr,
                                         @Query("AuthenticationStr") String AuthenticationStr,
                                         @Query("SystemCode") String SystemCode,
                                         @Query("userName") String userName,
                                         @Query("EncryptedStr") String EncryptedStr);
    /**
     * The whole profile travels as one UserInfo query string, so the caller must serialize it
     * first, and a long profile makes a long URL.
     */
    @GET("UserInterface.ashx")
    Observable<SubmitReturnBean> UpdateUserInfo(@Query("requestType") String requestType,
                                                @Query("UserInfo") String UserInfo);

    @GET("YoukuHandler.ashx")
    Observable<GetYouKuTokenBean> getYoukuToken(@Query("requestType") String requestType,
                                                @Query("timeSpan")long timeSpan,
                                                @Query("userID")String userID,
                                                @Query("userName")String userName,
                                                @Query("ykKey")String ykKey,
                                                @Query("Secret")String Secret);


    @FormUrlEncoded
    @POST("UserInterface.ashx")
    Observable<String> getUserByUid(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UserInterface.ashx")
    Observable<String> userBindUid(@FieldMap Map<String, Object> map);
}

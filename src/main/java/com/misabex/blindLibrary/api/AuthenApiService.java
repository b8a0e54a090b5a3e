/*
 * Declares the account calls: token fetch, user check, login, registration, profile and password
 * changes, openId binding and profile lookup. Every call except getAccessToken has an absolute URL
 * and sends its argument as the request body, so callers pass each request already turned into a
 * String.
 */
package com.misabex.blindLibrary.api;

import com.misabex.blindLibrary.authen.request.BaseBean;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.request.UserCheckBean;
import com.misabex.blindLibrary.authen.request.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/*服务统一鉴权*/
public interface AuthenApiService {
    @POST("http://203.0.113.20:8081/api/token")
    Observable<TokenBean> getToken(@Body String users);

    /**
     * The only call with a relative path, so it resolves against the Retrofit base URL; both
     * values travel as query parameters rather than in a body.
     */
    @POST("getToken")
    Observable<String> getAccessToken(@Query("authCode") String authCode, @Query("secretKey") String secretKey);

    @POST("http://203.0.113.20:8081/api/user/check")
    Observable<UserCheckBean> userCheck(@Body String userCheckToBean);

    @POST("http://203.0.113.20:8081/api/user/authen")
    Observable<UserInfoBean> loginAuthen(@Body String userLoginBean);

    @POST("http://203.0.113.20:8081/api/user/register")
    Observable<UserInfoBean> register(@Body String userRegisterBean);

    @POST("http://203.0.113.20:8081/api/user/modify")
    Observable<BaseBean> modifyUserInfo(@Body String modifyUserBean);

    @POST("http://203.0.113.20:8081/api/user/pwd")
    Observable<BaseBean> modifyPassword(@Body String modifyPwdBean);

    @POST("http://203.0.113.20:8081/api/user/setPwd")
    Observable<BaseBean> findPassword(@Body String modifyPwdBean);

    @POST("http://203.0.113.20:8081/api/user/bindingOrUntyingOpenId")
    Observable<BaseBean> bindingOrUntyingOpenId(@Body String bindingOrUntyingOpenIdBean);

    @POST("http://203.0.113.20:8081/api/user/info")
    Observable<UserInfoBean> getUserInfo(@Body String getUserInfoBean);

    /**
     * Posts to a different port than the other account calls, yet returns the same BaseBean shape
     * as the modify calls.
     */
    @POST("http://203.0.113.20:8083/user/validate")
    Observable<BaseBean> userValidate(@Body String getUserInfoBean);
}

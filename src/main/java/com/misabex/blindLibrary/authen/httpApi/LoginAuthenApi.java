/*
 * Logs a user in by either account and password or openId, fetching an access token first.
 * loginAuthen(int, String, String, String) fills a request according to the authentication type
 * and starts TokenApi. The token callback adds the token, posts the login and passes the returned
 * user data to the view. A failure at any stage ends in onLoginAuthenError, and so does a null
 * reply, a status other than 200 or a missing data block.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.authen.send.SendLogin;
import com.misabex.blindLibrary.utils.GsonUtils;

public class LoginAuthenApi implements TokenApi.TokenView {

    private static final String TAG = LoginAuthenApi.class.getSimpleName();

    private TokenApi tokenApi;
    private LoginAuthenView loginAuthenView;
    /**
     * Request built by the latest loginAuthen call and completed by onTokenSuccess.
     */
    private SendLogin tmpSendLogin;

    public interface LoginAuthenView {
        void onLoginAuthenSuccess(UserInfoBean.DataBean data);

        void onLoginAuthenError(String message);
    }

    public LoginAuthenApi(LoginAuthenView loginAuthenView) {
        this.loginAuthenView = loginAuthenView;
        this.tokenApi = new TokenApi(this);
    }

    public void loginAuthen(int authenType, String account, String password, String openId) {
        tmpSendLogin = new SendLogin();
        tmpSendLogin.setAuthenType(authenType);
        // Only the fields for the chosen type are filled: type 1 sets account and password, type 2
        // sets only openId, and any other value sends just the type and, later, the token.
        if (authenType == ApiConstant.ACCOUNT_PASSWORD_LOGIN) {
            tmpSendLogin.setAccount(account);
            tmpSendLogin.setPassword(password);
        } else if (authenType == ApiConstant.WX_OPENID_LOGIN) {
            tmpSendLogin.setOpenId(openId);
        }
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        loginAuthenView.onLoginAuthenError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        tmpSendLogin.setToken(token.getAccessToken());
        loginAuthen();
    }

    /**
     * 登录 验证
     */
    private void loginAuthen() {
        String json = GsonUtils.toJson(tmpSendLogin);
        RxHttpUtils.createApi(AuthenApiService.class)
                .loginAuthen(json)
                .compose(Transformer.<UserInfoBean>switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        loginAuthenView.onLoginAuthenError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        if (data == null) {
                            loginAuthenView.onLoginAuthenError("获取信息失败");
                            return;
                        }
                        // Success needs status 200 and a non-null data block; if either is
                        // missing, the body's msg is reported.
                        if (data.getStatus() == ApiConstant.NETWORK_SUCCESS && data.getData() != null) {
                            loginAuthenView.onLoginAuthenSuccess(data.getData());
                        } else {
                            loginAuthenView.onLoginAuthenError(data.getMsg());
                        }
                    }
                });
    }
}

/*
 * Submits a new password for a member id by first obtaining an access token and then posting the
 * request. findPassword(String, String) builds the request and triggers TokenApi. Its success
 * callback adds the token and sends the JSON. Token failures, transport errors and non-200
 * statuses all go to onFindPasswordError.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.BaseBean;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.send.SendFindPassword;
import com.misabex.blindLibrary.utils.GsonUtils;

public class FindPasswordApi implements TokenApi.TokenView {

    private static final String TAG = FindPasswordApi.class.getSimpleName();

    private TokenApi tokenApi;
    private FindPasswordView findPasswordView;
    /**
     * Holds the request between findPassword and the token callback; a new call replaces it, so
     * the callback sends the latest one.
     */
    private SendFindPassword tmpSendFindPassword;

    public interface FindPasswordView {
        void onFindPasswordSuccess();

        void onFindPasswordError(String message);
    }

    public FindPasswordApi(FindPasswordView findPasswordView) {
        this.findPasswordView = findPasswordView;
        tokenApi = new TokenApi(this);
    }

    public void findPassword(String memberId, String password) {
        tmpSendFindPassword = new SendFindPassword();
        tmpSendFindPassword.setMemberId(memberId);
        tmpSendFindPassword.setPassword(password);
        // Nothing is sent to the password endpoint until the token request answers.
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        findPasswordView.onFindPasswordError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        // Adding the token here, before toJson, is what makes it part of the posted body.
        tmpSendFindPassword.setToken(token.getAccessToken());
        findPassword();
    }

    /**
     *  找回 密码
     */
    private void findPassword() {
        String json = GsonUtils.toJson(tmpSendFindPassword);
        RxHttpUtils.createApi(AuthenApiService.class)
                .findPassword(json)
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        findPasswordView.onFindPasswordError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        // A transport-level success can still fail: any status other than 200 is
                        // reported with the server's msg text.
                        if ( data.getStatus() == ApiConstant.NETWORK_SUCCESS ) {
                            findPasswordView.onFindPasswordSuccess();
                        } else {
                            findPasswordView.onFindPasswordError(data.getMsg());
                        }
                    }
                });
    }


}

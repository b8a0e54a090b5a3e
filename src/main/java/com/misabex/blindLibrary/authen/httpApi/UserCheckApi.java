/*
 * Runs a user check in two network steps. userCheck(type, account, name) first stores the request
 * fields, then asks TokenApi for a token. The token arrives through onTokenSuccess, which adds it
 * to the stored request and posts the request as JSON. Every outcome reaches the caller only
 * through the UserCheckView callbacks.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.request.UserCheckBean;
import com.misabex.blindLibrary.authen.send.SendUserCheck;
import com.misabex.blindLibrary.utils.GsonUtils;

public class UserCheckApi implements TokenApi.TokenView {
    private static final String TAG = UserCheckApi.class.getSimpleName();

    private UserCheckView userCheckView;

    private TokenApi tokenApi;

    /**
     * Holds the request between the public userCheck call and the token callback; a second call
     * before the token arrives replaces it.
     */
    private SendUserCheck tmpSendUserCheck;

    public UserCheckApi(UserCheckView _userCheckView) {
        super();
        this.userCheckView = _userCheckView;
        this.tokenApi = new TokenApi(this);
    }

    /**
     * Returns at once; the result arrives later through userCheckView.
     */
    public void userCheck(int type, String account, String name) {
        tmpSendUserCheck = new SendUserCheck();
        tmpSendUserCheck.setType(type);
        tmpSendUserCheck.setAccount(account);
        tmpSendUserCheck.setName(name);

        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String error) {
        userCheckView.onUserCheckError(error);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData tokenData) {
        // The token must be set here, before the request is serialized in the private userCheck.
        tmpSendUserCheck.setToken(tokenData.getAccessToken());

        userCheck();
    }

    /**
     * Serializes the full request, including its token, with Gson and posts it through
     * AuthenApiService on the schedulers set by switchSchedulers.
     */
    private void userCheck() {
        String json = GsonUtils.toJson(tmpSendUserCheck);

        RxHttpUtils
                .createApi(AuthenApiService.class)
                .userCheck(json)
                .compose(Transformer.<UserCheckBean>switchSchedulers())
                .subscribe(new CommonObserver<UserCheckBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        userCheckView.onUserCheckError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserCheckBean bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean == null) {
                            userCheckView.onUserCheckError("获取信息失败");
                            return;
                        }

                        // Success needs status 200 and non-null data; for example, status 200 with
                        // null data still reports the server's msg as an error.
                        if (bean.getStatus() != 200 || bean.getData() == null) {
                            userCheckView.onUserCheckError(bean.getMsg());
                        } else {
                            userCheckView.onUserCheckSuccess(bean.getData());
                        }
                    }
                });
    }


    public interface UserCheckView {
        void onUserCheckError(String error);

        void onUserCheckSuccess(UserCheckBean.DataBean dataBean);
    }
}

/*
 * Fetches a member's profile by id after acquiring an access token. getUserInfo(String) stores the
 * id in a request and asks TokenApi for a token. onTokenSuccess adds the token and calls the
 * private getUserInfo(), which posts the JSON and hands the response's data block to the view.
 * Token errors, transport errors, an empty reply and bad statuses all reach onUserInfoError.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.authen.send.SendGetUserInfo;
import com.misabex.blindLibrary.utils.GsonUtils;

public class GetUserInfoApi implements TokenApi.TokenView {

    private static final String TAG = GetUserInfoApi.class.getSimpleName();

    private TokenApi tokenApi;
    private UserInfoView userInfoView;
    /**
     * Shared between the public call and the token callback; the callback sends the request from
     * the most recent call.
     */
    private SendGetUserInfo tmpSendGetUserInfo;

    public interface UserInfoView {
        void onUserInfoSuccess(UserInfoBean.DataBean data);

        void onUserInfoError(String message);
    }

    public GetUserInfoApi(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
        tokenApi = new TokenApi(this);
    }

    public void getUserInfo(String memberId) {
        tmpSendGetUserInfo = new SendGetUserInfo();
        tmpSendGetUserInfo.setId(memberId);
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        userInfoView.onUserInfoError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        tmpSendGetUserInfo.setToken(token.getAccessToken());
        getUserInfo();
    }

    /**
     * 获取 用户信息
     */
    private void getUserInfo() {
        String json = GsonUtils.toJson(tmpSendGetUserInfo);
        RxHttpUtils.createApi(AuthenApiService.class)
                .getUserInfo(json)
                .compose(Transformer.<UserInfoBean>switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        userInfoView.onUserInfoError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        // A null body is reported with a fixed message rather than dereferenced.
                        if (data == null) {
                            userInfoView.onUserInfoError("获取信息失败");
                            return;
                        }
                        // Both checks are needed: a 200 status with no data block is treated as an
                        // error, e.g. status 200 with data null goes to the else branch with the
                        // body's msg.
                        if (data.getStatus() == ApiConstant.NETWORK_SUCCESS && data.getData() != null) {
                            userInfoView.onUserInfoSuccess(data.getData());
                        } else {
                            userInfoView.onUserInfoError(data.getMsg());
                        }
                    }
                });
    }

}

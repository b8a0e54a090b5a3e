/*
 * Sends a caller-built profile update after obtaining an access token.
 * modifyUserInfo(SendModifyUserInfo) keeps the given object and starts TokenApi. The token
 * callback sets the token on that object, serializes it and posts it, and the reply status chooses
 * the view's success or error callback.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.BaseBean;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.send.SendModifyUserInfo;
import com.misabex.blindLibrary.utils.GsonUtils;

public class ModifyUserInfoApi implements TokenApi.TokenView {

    private static final String TAG = ModifyUserInfoApi.class.getSimpleName();

    private TokenApi tokenApi;
    private ModifyUserInfoView modifyUserInfoView;
    private SendModifyUserInfo tmpSendModifyUserInfo;

    public interface ModifyUserInfoView {

        void onModifyUserInfoSuccess();

        void onModifyUserInfoError(String message);
    }

    public ModifyUserInfoApi(ModifyUserInfoView modifyUserInfoView) {
        this.modifyUserInfoView = modifyUserInfoView;
        tokenApi = new TokenApi(this);
    }

    public void modifyUserInfo(SendModifyUserInfo sendModifyUserInfo) {
        // The caller's object is kept by reference, not copied, so the token is written into the
        // caller's own instance and any change the caller makes before the token arrives is sent
        // too.
        tmpSendModifyUserInfo = sendModifyUserInfo;
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        modifyUserInfoView.onModifyUserInfoError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        // Setting the token here is required before toJson; without it the update would be posted
        // without a token.
        tmpSendModifyUserInfo.setToken(token.getAccessToken());
        modifyUserInfo();
    }

    /**
     * 修改 用户信息
     */
    private void modifyUserInfo() {
        String json = GsonUtils.toJson(tmpSendModifyUserInfo);
        RxHttpUtils.createApi(AuthenApiService.class)
                .modifyUserInfo(json)
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        // Observer errors reach the view through the same callback used for
                        // rejected statuses.
                        modifyUserInfoView.onModifyUserInfoError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        // Any status other than 200 is an error carrying the server's msg.
                        if ( data.getStatus() == ApiConstant.NETWORK_SUCCESS ) {
                            modifyUserInfoView.onModifyUserInfoSuccess();
                        } else {
                            modifyUserInfoView.onModifyUserInfoError(data.getMsg());
                        }
                    }
                });
    }

}

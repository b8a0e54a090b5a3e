/*
 * Registers a new user from a caller-built request after obtaining an access token.
 * register(SendRegister) stores the object and triggers TokenApi. The token callback adds the
 * token, and the private register() fixes the terminal type, posts the JSON and gives the returned
 * user data to the view. Every failure path, including a null reply or a missing data block, calls
 * onRegisterError.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.authen.send.SendRegister;
import com.misabex.blindLibrary.utils.GsonUtils;

public class RegisterApi implements TokenApi.TokenView {

    private static final String TAG = RegisterApi.class.getSimpleName();

    private TokenApi tokenApi;
    private RegisterView registerView;
    private SendRegister tmpSendRegister;

    public interface RegisterView {
        void onRegisterSuccess(UserInfoBean.DataBean data);

        void onRegisterError(String message);
    }

    public RegisterApi(RegisterView registerView) {
        this.registerView = registerView;
        tokenApi = new TokenApi(this);
    }

    public void register(SendRegister sendRegister) {
        // Kept by reference, so the token and terminal type are written into the caller's object.
        tmpSendRegister = sendRegister;
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        registerView.onRegisterError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        tmpSendRegister.setToken(token.getAccessToken());
        register();
    }

    /**
     * 注册
     */
    private void register() {
        // Set just before serialization, so any terminal type the caller put on the request is
        // replaced with TERMINAL_TYPE (7).
        tmpSendRegister.setTerminalType(ApiConstant.TERMINAL_TYPE);
        String json = GsonUtils.toJson(tmpSendRegister);
        RxHttpUtils.createApi(AuthenApiService.class)
                .register(json)
                .compose(Transformer.<UserInfoBean>switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        registerView.onRegisterError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        if (data == null) {
                            registerView.onRegisterError("获取信息失败");
                            return;
                        }
                        // Registration succeeds only with status 200 and a data block; e.g. status
                        // 200 with null data still reports the body's msg.
                        if (data.getStatus() == ApiConstant.NETWORK_SUCCESS && data.getData() != null) {
                            registerView.onRegisterSuccess(data.getData());
                        } else {
                            registerView.onRegisterError(data.getMsg());
                        }
                    }
                });
    }

}

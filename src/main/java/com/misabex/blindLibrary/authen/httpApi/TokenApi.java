/*
 * Obtains an access token for the other request classes in this package. Each getToken() call
 * sends a fresh request carrying the fixed auth code and reports the result to the TokenView given
 * at construction. No token is kept, so every operation fetches its own.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.send.SendToken;
import com.misabex.blindLibrary.utils.GsonUtils;

public class TokenApi {

    private static final String TAG = TokenApi.class.getSimpleName();

    private TokenView tokenView;

    public interface TokenView {
        void onTokenSuccess(TokenBean.TokenData token);

        void onTokenError(String message);
    }

    /**
     * Package-private, so only classes in this package can create one; each holds its single
     * callback for its lifetime.
     */
    TokenApi(TokenView tokenView) {
        this.tokenView = tokenView;
    }

    public void getToken() {
        SendToken sendToken = new SendToken();
        // The auth code comes from ApiConstant; no caller input affects this request.
        sendToken.setAuthCode(ApiConstant.AUTHEN_MANGTUAPP);
        String json = GsonUtils.toJson(sendToken);
        RxHttpUtils.createApi(AuthenApiService.class)
                .getToken(json)
                .compose(Transformer.<TokenBean>switchSchedulers())
                .subscribe(new CommonObserver<TokenBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        tokenView.onTokenError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TokenBean data) {
                        // the response carries the access token, so it is not logged
                        Log.i(TAG, "onSuccess");
                        if (data == null) {
                            tokenView.onTokenError("获取信息失败");
                            return;
                        }
                        // The token is handed on only when status is 200 and data is present;
                        // otherwise the body's msg goes to onTokenError.
                        if ( data.getStatus() == ApiConstant.NETWORK_SUCCESS && data.getData() != null) {
                            tokenView.onTokenSuccess(data.getData());
                        } else {
                            tokenView.onTokenError(data.getMsg());
                        }
                    }
                });
    }
}

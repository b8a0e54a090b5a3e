/*
 * Sends an id and openId pair to the authentication service in two steps. The public call stores
 * the pair in a request object and asks TokenApi for an access token. When the token arrives,
 * onTokenSuccess stamps it onto that same object, serializes it to JSON and posts it. A failed
 * token fetch, a transport error or a reply whose status is not 200 each ends in the view's error
 * callback, and success ends in its success callback.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.BaseBean;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.send.SendOpenId;
import com.misabex.blindLibrary.utils.GsonUtils;

public class BindingOrUntyingOpenIdApi implements TokenApi.TokenView {

    private static final String TAG = BindingOrUntyingOpenIdApi.class.getSimpleName();

    private TokenApi tokenApi;
    private BindingOrUntyingOpenIdView bindingOrUntyingOpenIdView;
    /**
     * Request built by the latest bindingOrUntyingOpenId(String, String) call; onTokenSuccess
     * sends whatever object this holds when the token arrives.
     */
    private SendOpenId tmpSendOpenId;

    public interface BindingOrUntyingOpenIdView {
        void onBindingOrUntyingOpenIdSuccess();

        void onBindingOrUntyingOpenIdError(String message);
    }

    public BindingOrUntyingOpenIdApi(BindingOrUntyingOpenIdView bindingOrUntyingOpenIdView) {
        this.bindingOrUntyingOpenIdView = bindingOrUntyingOpenIdView;
        tokenApi = new TokenApi(this);
    }

    public void bindingOrUntyingOpenId(String id, String openId) {
        tmpSendOpenId = new SendOpenId();
        tmpSendOpenId.setId(id);
        tmpSendOpenId.setOpenId(openId);
        // Only starts the token fetch; the actual request is sent later from onTokenSuccess.
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        bindingOrUntyingOpenIdView.onBindingOrUntyingOpenIdError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        // The token must be set before the serialization below, because the JSON is built from
        // this object.
        tmpSendOpenId.setToken(token.getAccessToken());
        bindingOrUntyingOpenId();
    }

    /**
     * 绑定或解绑 WX openId
     */
    private void bindingOrUntyingOpenId() {
        String json = GsonUtils.toJson(tmpSendOpenId);
        RxHttpUtils.createApi(AuthenApiService.class)
                .bindingOrUntyingOpenId(json)
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        bindingOrUntyingOpenIdView.onBindingOrUntyingOpenIdError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        // Only a body status of 200 counts as success; any other status passes the
                        // server's message to the view.
                        if ( data.getStatus() == ApiConstant.NETWORK_SUCCESS ) {
                            bindingOrUntyingOpenIdView.onBindingOrUntyingOpenIdSuccess();
                        } else {
                            bindingOrUntyingOpenIdView.onBindingOrUntyingOpenIdError(data.getMsg());
                        }
                    }
                });
    }
}

/*
 * Changes a member's password after obtaining an access token. modifyPassword(int, String, String,
 * String) builds the request and calls TokenApi. onTokenSuccess adds the token and posts the JSON,
 * and the reply's status decides between the view's success and error callbacks. Token and
 * transport failures also go to the error callback.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.AuthenApiService;
import com.misabex.blindLibrary.authen.request.BaseBean;
import com.misabex.blindLibrary.authen.request.TokenBean;
import com.misabex.blindLibrary.authen.send.SendModifyPassword;
import com.misabex.blindLibrary.utils.GsonUtils;

public class ModifyPasswordApi implements TokenApi.TokenView {

    private static final String TAG = ModifyPasswordApi.class.getSimpleName();

    private TokenApi tokenApi;
    private ModifyPasswordView modifyPasswordView;
    /**
     * Built by the public modifyPassword and sent from the token callback; a later call replaces
     * it before it is sent.
     */
    private SendModifyPassword tmpSendModifyPassword;

    public interface ModifyPasswordView {
        void onModifyPasswordSuccess();

        void onModifyPasswordError(String message);
    }

    public ModifyPasswordApi(ModifyPasswordView modifyPasswordView) {
        this.modifyPasswordView = modifyPasswordView;
        tokenApi = new TokenApi(this);
    }

    public void modifyPassword(int type, String id, String oldPassword, String password) {
        tmpSendModifyPassword = new SendModifyPassword();
        tmpSendModifyPassword.setId(id);
        tmpSendModifyPassword.setType(type);
        // The old and new passwords are attached only when type equals MODIFY_PASSWORD_TYPE (1);
        // for any other type the request carries just id, type and the token.
        if ( type == ApiConstant.MODIFY_PASSWORD_TYPE) {
            tmpSendModifyPassword.setOldPassword(oldPassword);
            tmpSendModifyPassword.setPassword(password);
        }
        tokenApi.getToken();
    }

    @Override
    public void onTokenError(String errorMsg) {
        modifyPasswordView.onModifyPasswordError(errorMsg);
    }

    @Override
    public void onTokenSuccess(TokenBean.TokenData token) {
        // The token goes on before serialization so it is included in the posted body.
        tmpSendModifyPassword.setToken(token.getAccessToken());
        modifyPassword();
    }

    /**
     *  修改 密码
     */
    private void modifyPassword() {
        String json = GsonUtils.toJson(tmpSendModifyPassword);
        RxHttpUtils.createApi(AuthenApiService.class)
                .modifyPassword(json)
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        modifyPasswordView.onModifyPasswordError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBean data) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(data));
                        // Status 200 is the only success; otherwise the server's msg is shown.
                        if ( data.getStatus() == ApiConstant.NETWORK_SUCCESS ) {
                            modifyPasswordView.onModifyPasswordSuccess();
                        } else {
                            modifyPasswordView.onModifyPasswordError(data.getMsg());
                        }
                    }
                });
    }


}

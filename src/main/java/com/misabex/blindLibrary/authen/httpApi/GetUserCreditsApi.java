/*
 * Requests the credits log for a user and records only whether that request succeeded, storing
 * true or false as the user-info synchronize flag through UserLocalManager. The response text
 * itself is not read.
 */
package com.misabex.blindLibrary.authen.httpApi;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.CreditsApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.SendGetCredits;
import com.misabex.blindLibrary.utils.GsonUtils;

public class GetUserCreditsApi {

    public void getUserCredits(String mobile, String memberId, final Context mContext) {
        SendGetCredits tmpSendGetCredits=new SendGetCredits();
        tmpSendGetCredits.setUserName(mobile);
        // The member id goes into the TongYi_ID field and the mobile number into the user name.
        tmpSendGetCredits.setTongYi_ID(memberId);
        String json = GsonUtils.toJson(tmpSendGetCredits);
        RxHttpUtils.createApi(CreditsApiService.class)
                .GetCreditsLog("GetCreditsLog",  json, 2)
                .compose(Transformer.<String >switchSchedulers())
                .subscribe(new CommonObserver<String >() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any error, including a network failure, marks synchronization as not
                        // done.
                        UserLocalManager.setSynchronizeUserInfo(mContext,false);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        UserLocalManager.setSynchronizeUserInfo(mContext,true);
                    }
                });
    }
}

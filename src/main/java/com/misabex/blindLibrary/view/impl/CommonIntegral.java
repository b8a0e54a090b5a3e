/*
 * Asks the server, through the credits API, to log a reading event for a user name, which this
 * class treats as adding reading points. The success or failure result is only written to the
 * debug log.
 */
package com.misabex.blindLibrary.view.impl;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.api.CreditsApiService;
import com.misabex.blindLibrary.utils.LogUtils;

/**
 *积分处理
 */
public class CommonIntegral {
    private Context context;

    /**
     * Leaves context null. addReadIntegral never reads it, so either constructor works.
     */
    public CommonIntegral() {

    }

    public CommonIntegral(Context context) {
        this.context = context;
    }

    /**
     * 增加阅读积分
     */
    public void addReadIntegral(String UserName){
        RxHttpUtils
                .createApi(CreditsApiService.class)
                .AddReadLog("AddReadLog",UserName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {




                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d("增加阅读积分"+errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        LogUtils.d("增加阅读积分"+s);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}

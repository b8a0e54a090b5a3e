/*
 * Fetches the menu entries of one special-topic activity and reports them through
 * SpecialTopicActivityMenuInfoView. getSpecialTopicActivityMenuInfo sends the request with a fixed
 * action name and the given id. The observer sends a transport error, a null body or a body with
 * HasSubItem false to the error callback. Only a body with HasSubItem true reaches the success
 * callback, which gets the Items list.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityMenuInfo;
import com.misabex.blindLibrary.api.SpecialTopicActivityApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.List;

public class SpecialTopicActivityMenuInfoFromSysIdApi {
    private static final String TAG = SpecialTopicActivityMenuInfoFromSysIdApi.class.getSimpleName();
    /**
     * Receives every outcome. The callbacks use it without a null check, so the constructor must
     * be given a non-null view.
     */
    private SpecialTopicActivityMenuInfoView specialTopicActivityMenuInfoView;

    public SpecialTopicActivityMenuInfoFromSysIdApi(SpecialTopicActivityMenuInfoView specialTopicActivityMenuInfoView) {
        this.specialTopicActivityMenuInfoView = specialTopicActivityMenuInfoView;
    }

    /**
     * Returns at once; the result arrives later and only through the view's callbacks.
     */
    public void getSpecialTopicActivityMenuInfo(int id) {
        RxHttpUtils.createApi(SpecialTopicActivityApiService.class)
                .getActivityMenuInfoFromSysId("GetHuoDongMenu", id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SpecialTopicActivityMenuInfo>() {

                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        specialTopicActivityMenuInfoView.onSpecialTopicActivityMenuInfoError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SpecialTopicActivityMenuInfo bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean == null) {
                            specialTopicActivityMenuInfoView.onSpecialTopicActivityMenuInfoError("获取信息失败");
                            return;
                        }
                        // HasSubItem, not the Items list, decides success, so a true flag with a
                        // null Items list still reaches the success callback with null.
                        if (bean.isHasSubItem()) {
                            specialTopicActivityMenuInfoView.onSpecialTopicActivityMenuInfoSuccess(bean.getItems());
                        } else {
                            // String.valueOf turns a null ErrorMessage into the text "null" rather
                            // than passing null to the view.
                            specialTopicActivityMenuInfoView.onSpecialTopicActivityMenuInfoError(String.valueOf(bean.getErrorMessage()));
                        }

                    }
                });
    }

    public interface SpecialTopicActivityMenuInfoView {
        void onSpecialTopicActivityMenuInfoError(String errorMessage);

        void onSpecialTopicActivityMenuInfoSuccess(List<SpecialTopicActivityMenuInfo.ItemsBean> list);
    }


}

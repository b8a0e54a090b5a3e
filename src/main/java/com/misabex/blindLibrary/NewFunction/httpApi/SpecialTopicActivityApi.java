/*
 * Requests one page of the special exhibition list and reports it to a view the caller supplies.
 * getSpecialTopicActivityList sends the list request type with the page index and page size,
 * switches threads with the library transformer and subscribes; the observer's callbacks pick the
 * view's success or error method. The success callback receives the whole response object, so
 * fields beyond the items stay available to the caller.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityList;
import com.misabex.blindLibrary.api.SpecialTopicActivityApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

public class SpecialTopicActivityApi {

    private static final String TAG = "SpecialTopicActivityApi";

    private SpecialTopicActivityView specialTopicActivityView;

    public SpecialTopicActivityApi(SpecialTopicActivityView specialTopicActivityView) {
        this.specialTopicActivityView = specialTopicActivityView;
    }

    public interface SpecialTopicActivityView {
        void onSpecialTopicActivitySuccess(SpecialTopicActivityList infoList);

        void onSpecialTopicActivityError(String errorMsg);
    }

    /**
     * 获取特展列表Api
     *
     * @param pageIndex 当前页数
     * @param pageSize  单页大小
     */
    public void getSpecialTopicActivityList(int pageIndex,
                                            int pageSize) {
        // Page index and size go to the server unchanged; no range check is made here.
        RxHttpUtils.createApi(SpecialTopicActivityApiService.class).getSpecialTopicActivityList(
                ApiConstant.REQUEST_TYPE_SPECIAL_TOPIC_ACTIVITY_LIST,
                pageIndex,
                pageSize
        ).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SpecialTopicActivityList>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Library failures pass the library's message straight to the view.
                        Log.e(TAG, "onError");
                        specialTopicActivityView.onSpecialTopicActivityError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SpecialTopicActivityList bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean == null) {
                            specialTopicActivityView.onSpecialTopicActivityError("获取信息失败");

                        } else if (bean.isHasSubItem()) {
                            // Only a non-null response with HasSubItem true counts as success.
                            specialTopicActivityView.onSpecialTopicActivitySuccess(bean);

                        } else {
                            // Any other response reports its ErrorMessage, which String.valueOf
                            // turns into the text null when it is absent.
                            specialTopicActivityView.onSpecialTopicActivityError(String.valueOf(bean.getErrorMessage()));

                        }
                    }
                });
    }
}

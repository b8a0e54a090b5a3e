/*
 * Loads the content of one special exhibition by its numeric id and reports the content items to a
 * view the caller supplies. getSpecialTopicActivityContent sends the content request type and the
 * id, switches threads with the library transformer and subscribes; the observer picks the view's
 * success or error method from the response.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityContent;
import com.misabex.blindLibrary.api.SpecialTopicActivityApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.List;

public class SpecialTopicActivityContentFromSysIdApi {


    private static final String TAG = "SpecialTopicActivityContentFromSysIdApi";


    /**
     * Stored by the constructor and used by both callbacks without a null check.
     */
    private SpecialTopicActivityContentView specialTopicActivityContentView;

    public SpecialTopicActivityContentFromSysIdApi(SpecialTopicActivityContentView specialTopicActivityContentView) {
        this.specialTopicActivityContentView = specialTopicActivityContentView;
    }


    public interface SpecialTopicActivityContentView {

        void onSpecialTopicActivityContentSuccess(List<SpecialTopicActivityContent.ItemsBean> items);

        void onSpecialTopicActivityContentError(String errorMsg);
    }

    /**
     * 根据特展SysId获取特展具体内容
     *
     * @param paramSysId 特展id
     */
    public void getSpecialTopicActivityContent(int paramSysId) {
        // The id is sent as given; zero or negative values are not filtered here.
        RxHttpUtils.createApi(SpecialTopicActivityApiService.class).getActivityContentFromSysId(
                ApiConstant.REQUEST_TYPE_SPECIAL_TOPIC_ACTIVITY_CONTENT_FROM_SYSID,
                paramSysId
        ).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SpecialTopicActivityContent>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        specialTopicActivityContentView.onSpecialTopicActivityContentError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SpecialTopicActivityContent bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean == null) {
                            // A null response is reported with a fixed failure message.
                            specialTopicActivityContentView.onSpecialTopicActivityContentError("获取信息失败");

                        } else if (bean.isHasSubItem()) {
                            // Success needs HasSubItem to be true and hands on only the items
                            // list, not the response.
                            specialTopicActivityContentView.onSpecialTopicActivityContentSuccess(bean.getItems());

                        } else {
                            // String.valueOf makes a null ErrorMessage arrive as the text null.
                            specialTopicActivityContentView.onSpecialTopicActivityContentError(String.valueOf(bean.getErrorMessage()));

                        }
                    }
                });
    }
}

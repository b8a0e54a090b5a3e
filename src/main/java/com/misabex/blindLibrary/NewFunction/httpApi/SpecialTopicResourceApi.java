/*
 * Loads one page of special-topic resources and reports it through SpecialTopicResourceView.
 * getSpecialTopicResourceList passes a fixed action name, the page index and the page size to the
 * service. The observer sends a transport error, a null body or a body with HasSubItem false to
 * the error callback. A body with HasSubItem true goes to the success callback whole, so the view
 * reads Items and IsLastPage itself.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceList;
import com.misabex.blindLibrary.api.SpecialTopicResourceApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

public class SpecialTopicResourceApi {
    private static final String TAG = SpecialTopicResourceApi.class.getSimpleName();
    /**
     * Set once in the constructor and used by every callback.
     */
    private SpecialTopicResourceView specialTopicResourceView;

    public SpecialTopicResourceApi(SpecialTopicResourceView specialTopicResourceView) {
        this.specialTopicResourceView = specialTopicResourceView;
    }

    /**
     * pageIndex and pageSize go to the service unchanged; no range check is made here.
     */
    public void getSpecialTopicResourceList(int pageIndex,int pageSize) {
        RxHttpUtils.createApi(SpecialTopicResourceApiService.class)
                .getSpecialTopicResourceList("GetThematicResourcesList",pageIndex,pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SpecialTopicResourceList>() {

                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        specialTopicResourceView.onSpecialTopicResourceError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SpecialTopicResourceList bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean ==null){
                            specialTopicResourceView.onSpecialTopicResourceError("获取信息失败");
                            return;
                        }
                        if (bean.isHasSubItem()){
                            specialTopicResourceView.onSpecialTopicResourceSuccess(bean);
                        }else {
                            // String.valueOf turns a null ErrorMessage into the text "null" rather
                            // than passing null to the view.
                            specialTopicResourceView.onSpecialTopicResourceError(String.valueOf(bean.getErrorMessage()));
                        }

                    }
                });
    }

    public interface SpecialTopicResourceView {
        void onSpecialTopicResourceError(String errorMessage);

        void onSpecialTopicResourceSuccess(SpecialTopicResourceList bean);
    }


}

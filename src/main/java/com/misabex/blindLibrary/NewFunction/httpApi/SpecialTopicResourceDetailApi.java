/*
 * Loads the detail list of one special-topic resource by its string id and reports it through
 * SpecialTopicResourceDetailView. It uses the same service interface as the resource list but a
 * different action name. Success depends on getData() being non-null, not on a HasSubItem flag. A
 * transport error, a null body or null data go to the error callback.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceDetailList;
import com.misabex.blindLibrary.api.SpecialTopicResourceApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

public class SpecialTopicResourceDetailApi {
    private static final String TAG = SpecialTopicResourceDetailApi.class.getSimpleName();
    private SpecialTopicResourceDetailView specialTopicResourceDetailView;

    public SpecialTopicResourceDetailApi(SpecialTopicResourceDetailView specialTopicResourceDetailView) {
        this.specialTopicResourceDetailView = specialTopicResourceDetailView;
    }

    /**
     * The id is a String here, while the activity menu request takes an int; it is sent unchanged.
     */
    public void getSpecialTopicResourceDetailList(String id) {
        RxHttpUtils.createApi(SpecialTopicResourceApiService.class)
                .getSpecialTopicResourceDetailsList("GetThematicResourceDetailsList",id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SpecialTopicResourceDetailList>() {

                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        specialTopicResourceDetailView.onSpecialTopicResourceDetailError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SpecialTopicResourceDetailList bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        if (bean ==null){
                            specialTopicResourceDetailView.onSpecialTopicResourceDetailError("获取信息失败");
                            return;
                        }
                        // A body with data and an error message still counts as success, since
                        // only getData() is checked.
                        if (bean.getData()!=null){
                            specialTopicResourceDetailView.onSpecialTopicResourceDetailSuccess(bean);
                        }else {
                            // Reached only when data is null; String.valueOf yields "null" if
                            // ErrorMessage is also null.
                            specialTopicResourceDetailView.onSpecialTopicResourceDetailError(String.valueOf(bean.getErrorMessage()));
                        }

                    }
                });
    }

    public interface SpecialTopicResourceDetailView {
        void onSpecialTopicResourceDetailError(String errorMessage);

        void onSpecialTopicResourceDetailSuccess(SpecialTopicResourceDetailList bean);
    }


}

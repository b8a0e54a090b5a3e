/*
 * Requests the holding list for one record number through BookCollectionApiService, created by
 * RxHttpUtils.createApi, and forwards the result to a listener. The call is composed with
 * Transformer.switchSchedulers before a CommonObserver subscribes. Only a non-empty holding list
 * counts as success. Transport errors and null or empty lists both reach the same argument-less
 * error callback, so the listener cannot tell them apart.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.BookCollection.request.HoldingListBean;
import com.misabex.blindLibrary.api.BookCollectionApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

public class HoldingFromBookrecnoApi {
    private static final String TAG = HoldingFromBookrecnoApi.class.getSimpleName();
    private HoldingFromBookrecnoView holdingFromBookrecnoView;

    public HoldingFromBookrecnoApi(HoldingFromBookrecnoView holdingFromBookrecnoView) {
        this.holdingFromBookrecnoView = holdingFromBookrecnoView;
    }

    public void holdingFromBookrecno(long recno) {
        RxHttpUtils.createApi(BookCollectionApiService.class)
                .holdingFromBookrecno(recno)
                .compose(Transformer.<HoldingListBean>switchSchedulers())
                .subscribe(new CommonObserver<HoldingListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // errorMsg is not logged or passed on; the view only learns that the
                        // lookup failed.
                        Log.e(TAG, "onError");
                        holdingFromBookrecnoView.onHoldingFromBookrecnoViewError();
                    }

                    @Override
                    protected void onSuccess(HoldingListBean holdingListBean) {
                        // The whole bean is serialized to JSON only for this log line.
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(holdingListBean));
                        // A null list and an empty list are treated the same way and reported as
                        // errors.
                        if (holdingListBean.getHoldingList() != null && holdingListBean.getHoldingList().size() > 0) {
                            holdingFromBookrecnoView.onHoldingFromBookrecnoViewSuccess(holdingListBean);
                        } else {
                            holdingFromBookrecnoView.onHoldingFromBookrecnoViewError();
                        }
                    }
                });
    }

    public interface HoldingFromBookrecnoView {
        void onHoldingFromBookrecnoViewSuccess(HoldingListBean holdingListBean);

        void onHoldingFromBookrecnoViewError();
    }
}

/*
 * Submits a pre-lend request for one barcode on behalf of a reader and reports the outcome to a
 * DoPrelendBookView. doPrelendBook builds form parameters and calls the BookCollectionApiService
 * through RxHttpUtils. Transport errors and server replies whose flag is false both go to the
 * single error callback.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.BookCollection.request.BookListBean;
import com.misabex.blindLibrary.api.BookCollectionApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 预借
 */
public class DoPrelendBookApi {

    private static final String TAG = DoPrelendBookApi.class.getSimpleName();

    private DoPrelendBookView doPrelendBookView;

    /**
     * The view is held for the object's lifetime and must be non-null, since both callbacks
     * dereference it.
     */
    public DoPrelendBookApi(DoPrelendBookView doPrelendBookView) {
        this.doPrelendBookView = doPrelendBookView;
    }


    /**
     * 预借
     *
     * @param username 读者证号
     * @param password 读者密码
     * @param barcode  图书条码号
     */
    public void doPrelendBook(String username, String password, String barcode) {
        Map<String, String> params = new HashMap<>();
        params.put(ApiConstant.REQUEST_PARAMETER_USERNAME, username);
        params.put(ApiConstant.REQUEST_PARAMETER_PASSWORD, password);
        // Credentials and fixed options go in the map, while the barcode is passed separately to
        // doPrelend; JSON format and location flag 1 are sent on every call.
        params.put(ApiConstant.REQUEST_PARAMETER_RETURN_FMT, ApiConstant.SEND_VALUE_JSON);
        params.put(ApiConstant.REQUEST_PARRAMETER_LOCATION_FLAG, ApiConstant.SEND_VALUE_ONE);
        RxHttpUtils.createApi(BookCollectionApiService.class)
                .doPrelend(params, barcode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        doPrelendBookView.onDoPrelendBookError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BookListBean bookListBean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bookListBean));
                        // A delivered reply is not enough: the server's flag decides success, and
                        // when it is false the reply's message text becomes the error passed to
                        // the view.
                        if (bookListBean.isFlag()) {
                            doPrelendBookView.onDoPrelendBookSuccess(bookListBean);
                        } else {
                            doPrelendBookView.onDoPrelendBookError(bookListBean.getMessage());
                        }

                    }
                });
    }

    public interface DoPrelendBookView {

        /**
         * @param bookListBean 预借结果
         */
        void onDoPrelendBookSuccess(BookListBean bookListBean);

        /**
         * @param msg 错误信息
         */
        void onDoPrelendBookError(String msg);
    }
}

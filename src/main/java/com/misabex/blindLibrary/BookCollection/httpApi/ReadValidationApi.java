/*
 * Checks a reader's id and password through BookCollectionApiService.readerValidation and reports
 * the result to a listener. The request is built with RxHttpUtils.createApi and composed with
 * Transformer.switchSchedulers. Two failure paths share onReadValidationError: a transport error
 * forwards RxHttpUtils' errorMsg, and a reply whose result flag is false forwards the server's own
 * message.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.BookCollection.request.BaseBean;
import com.misabex.blindLibrary.api.BookCollectionApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReadValidationApi {
    private static final String TAG = ReadValidationApi.class.getSimpleName();
    private ReadValidationView readValidationView;

    public ReadValidationApi(ReadValidationView readValidationView) {
        this.readValidationView = readValidationView;
    }

    public void readValidation(String paramRdid, String paramPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("rdid", paramRdid);
        // The password is put into the map as given; this class does no hashing.
        map.put("password", paramPassword);

        RxHttpUtils.createApi(BookCollectionApiService.class)
                .readerValidation(map)
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        // The library's error text is passed straight to the view.
                        readValidationView.onReadValidationError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(baseBean));
                        // Success depends only on the result flag; a reply that parses but has
                        // result false still goes to the error callback with
                        // baseBean.getMessage().
                        if (baseBean.isResult()) {
                            readValidationView.onReadValidationSuccess();
                        } else {
                            readValidationView.onReadValidationError(baseBean.getMessage());
                        }
                    }
                });
    }

    public interface ReadValidationView {
        void onReadValidationSuccess();

        void onReadValidationError(String message);
    }
}

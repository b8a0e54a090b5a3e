/*
 * Fetches the download center list and reports it to a view the caller supplies.
 * getDownloadCenterList sends only the request type constant, with no paging or keyword, switches
 * threads with the library transformer and subscribes; the observer routes the result to one of
 * the view's two methods.
 */
package com.misabex.blindLibrary.NewFunction.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.NewFunction.request.DownloadCenterList;
import com.misabex.blindLibrary.api.DownloadCenterApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.List;

public class DownloadCenterApi {


    private static final String TAG = "DownloadCenterApi";


    /**
     * Set in the constructor and called from every callback without a null check.
     */
    private DownloadCenterView downloadCenterView;

    public DownloadCenterApi(DownloadCenterView downloadCenterView) {
        this.downloadCenterView = downloadCenterView;
    }


    public interface DownloadCenterView {

        void onDownloadCenterSuccess(List<DownloadCenterList.ItemsBean> items);

        void onDownloadCenternError(String errorMsg);
    }

    /**
     * 获取下载中心列表
     */
    public void getDownloadCenterList() {
        RxHttpUtils.createApi(DownloadCenterApiService.class).getDownloadCenterList(
                ApiConstant.REQUEST_TYPE_DOWNLOAD_CENTER
        ).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<DownloadCenterList>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.e(TAG, "onError");
                        downloadCenterView.onDownloadCenternError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(DownloadCenterList bean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bean));
                        // A null response gets a fixed failure message rather than reaching the
                        // success path.
                        if (bean == null) {
                            downloadCenterView.onDownloadCenternError("获取信息失败");

                        } else if (bean.isHasSubItem()) {
                            // Success needs HasSubItem to be true and passes on only the items
                            // list.
                            downloadCenterView.onDownloadCenterSuccess(bean.getItems());

                        } else {
                            // String.valueOf turns a missing error message into the text null.
                            downloadCenterView.onDownloadCenternError(String.valueOf(bean.getErrorMessage()));
                        }
                    }
                });
    }
}

/*
 * Renews several loans in one call to the library SOAP service. renewBooks sends the reader id, an
 * MD5Utils-hashed password and the barcodes wrapped in a ListStringBean through
 * WebServiceHttpUtils.callWebService. The callback decides the outcome from the "return" text
 * alone: empty means success, and any other text is handed to the listener as the error message.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.misabex.blindLibrary.BookCollection.request.ListStringBean;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class RenewBooksApi {
    private static final String TAG = RenewBooksApi.class.getSimpleName();
    private RenewBooksView renewBooksView;

    public RenewBooksApi(RenewBooksView renewBooksView) {
        this.renewBooksView = renewBooksView;
    }

    public void renewBooks(String rdid, String rdpasswd, List<String> barcodeList) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("rdid", rdid);
        paramsMap.put("password", MD5Utils.encrypt(rdpasswd));
        ListStringBean listStringBean = new ListStringBean();
        // Barcodes are copied by index, so the request keeps the list's order; an empty list sends
        // an empty ListStringBean without any local check.
        for (int i = 0; i < barcodeList.size(); i++) {
            listStringBean.setProperty(i, barcodeList.get(i));
        }
        paramsMap.put("barcodeList", listStringBean);
        WebServiceHttpUtils.callWebService("http://203.0.113.10:8088/opac/webservice/loanWebservice?wsdl", "renewBooks", paramsMap, new WebServiceHttpUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result, String errorMessage) {
                if (result == null) {
                    Log.i(TAG, "WebServiceHttpApi 请求失败");
                    renewBooksView.onRenewBooksError(errorMessage);
                    return;
                }
                Log.i(TAG, "WebServiceHttpApi 请求成功");
                try {
                    // A missing "return" property is replaced by "" and therefore counts as
                    // success, the same as an empty return value.
                    String returnMessage = StringUtils.convertNullObjectToString(result.hasProperty("return") ? result.getProperty("return") : "");
                    if (returnMessage.equals("")) {
                        renewBooksView.onRenewBooksSuccess();
                    } else {
                        renewBooksView.onRenewBooksError(returnMessage);
                    }
                } catch (Exception e) {
                    renewBooksView.onRenewBooksError("解析SoapObject失败");
                }
            }
        });
    }

    public interface RenewBooksView {
        void onRenewBooksSuccess();

        void onRenewBooksError(String message);
    }
}

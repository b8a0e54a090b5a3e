/*
 * Looks up a reader's profile on the library SOAP service by reader id and password and reports it
 * to a listener as a ReaderInfoBean. getReaderById hashes the password and sends the request
 * through WebServiceHttpUtils.callWebService. The callback reads the name, stored password and id
 * from the "return" child of the reply. Transport failures forward the error message, and any
 * parsing exception is reported with a fixed text.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.misabex.blindLibrary.BookCollection.request.ReaderInfoBean;
import com.misabex.blindLibrary.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class GetReaderInfoApi {
    private static final String TAG = GetReaderInfoApi.class.getSimpleName();
    private GetReaderInfoView getReaderInfoView;

    public GetReaderInfoApi(GetReaderInfoView getReaderInfoView) {
        this.getReaderInfoView = getReaderInfoView;
    }

    public void getReaderById(String readerId, String readerPassword) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("rdid", readerId);
        // Callers pass the password unhashed; MD5Utils.encrypt is applied here before sending.
        paramsMap.put("password", MD5Utils.encrypt(readerPassword));
        WebServiceHttpUtils.callWebService("http://203.0.113.10:8088/opac/webservice/readerWebservice?wsdl", "getReaderByRdid", paramsMap, new WebServiceHttpUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result, String errorMessage) {
                if (result == null) {
                    Log.i(TAG, "WebServiceHttpApi 请求失败");
                    getReaderInfoView.onGetReaderInfoError(errorMessage);
                    return;
                }
                Log.i(TAG, "WebServiceHttpApi 请求成功");
                try {
                    // A reply without a readable "return" SoapObject throws, and the catch reports
                    // the fixed parse-failure message.
                    SoapObject infoSoapObject = (SoapObject) result.getProperty("return");
                    ReaderInfoBean readerInfoBean = new ReaderInfoBean();
                    // If getProperty returns null, String.valueOf yields the literal text "null"
                    // rather than failing; the same applies to the two fields below.
                    readerInfoBean.setName(String.valueOf(infoSoapObject.getProperty("rdName")));
                    readerInfoBean.setPassword(String.valueOf(infoSoapObject.getProperty("rdPasswd")));
                    readerInfoBean.setRdid(String.valueOf(infoSoapObject.getProperty("rdid")));
                    getReaderInfoView.onGetReaderInfoSuccess(readerInfoBean);
                } catch (Exception e) {
                    getReaderInfoView.onGetReaderInfoError("解析SoapObject失败");
                }
            }
        });
    }


    public interface GetReaderInfoView {
        void onGetReaderInfoSuccess(ReaderInfoBean readerInfoBean);

        void onGetReaderInfoError(String message);
    }
}

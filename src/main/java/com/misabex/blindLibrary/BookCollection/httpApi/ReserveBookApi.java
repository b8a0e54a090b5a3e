/*
 * Places a reservation for one barcode on the library SOAP service, sending the reader id, an
 * MD5Utils-hashed password, the barcode and a cancel date. A null reply forwards the transport
 * error message. Otherwise, success is reported once the "return" property has been read as a
 * SoapObject; if that read throws, the fixed parse-failure message is sent instead.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.misabex.blindLibrary.utils.MD5Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class ReserveBookApi {
    private static final String TAG = ReserveBookApi.class.getSimpleName();
    private ReserveBookView reserveBookView;

    public ReserveBookApi(ReserveBookView reserveBookView) {
        this.reserveBookView = reserveBookView;
    }

    public void reserveBook(String readerId, String readerPassword, Date cancelDate, String barcode) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("rdid", readerId);
        paramsMap.put("password", MD5Utils.encrypt(readerPassword));
        paramsMap.put("barcode", barcode);
        // cancelDate is stored as a java.util.Date object, not a formatted string, so its encoding
        // depends on how WebServiceHttpUtils serializes the map.
        paramsMap.put("cancelDate", cancelDate);
        WebServiceHttpUtils.callWebService("http://203.0.113.10:8088/opac/webservice/reservationWebservice?wsdl", "reserveBook", paramsMap, new WebServiceHttpUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result, String errorMessage) {
                // A null result is treated as a failed call, and its errorMessage is forwarded
                // unchanged.
                if (result == null) {
                    Log.i(TAG, "WebServiceHttpApi 请求失败");
                    reserveBookView.onReserveBookError(errorMessage);
                    return;
                }
                Log.i(TAG, "WebServiceHttpApi 请求成功");
                try {
                    SoapObject infoSoapObject = (SoapObject) result.getProperty("return");
                    reserveBookView.onReserveBookSuccess();
                } catch (Exception e) {
                    reserveBookView.onReserveBookError("解析SoapObject失败");
                }
            }
        });
    }

    public interface ReserveBookView {
        void onReserveBookSuccess();

        void onReserveBookError(String message);
    }
}

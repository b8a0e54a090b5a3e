/*
 * Sends a SOAP 1.1 request to a web service and hands the outcome to a caller-supplied callback.
 * callWebService puts each entry of the parameter map into a request object under a fixed
 * namespace and wraps it in an envelope. A worker from a shared pool then makes the HTTP call. It
 * posts a success or failure Message to a Handler created on the calling thread, and handleMessage
 * turns that into one callBack invocation with either the response body or an error text.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceHttpUtils {


    /**
     * Shared by every call, so at most three requests run at once and any further ones wait in the
     * pool's queue.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);



    /**
     *
     * @param url           接口地址
     * @param methodName    调用的方法名
     * @param params        要调用方法的接口参数
     * @param webServiceCallBack    接口回调
     */
    public static void callWebService(String url, String methodName,
                                      Map<String, Object> params,
                                      final WebServiceCallBack webServiceCallBack) {
        // The second argument is the timeout in milliseconds, here 10 seconds.
        final HttpTransportSE httpTransportSE = new HttpTransportSE(url, 10000);

        // 设置参数
        final SoapObject soapObject = new SoapObject("http://webservice.opac.interlib.com/", methodName);

        // A null map sends the method with no properties; otherwise properties are added in the
        // map's iteration order.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                soapObject.addProperty(entry.getKey(), entry.getValue());
            }
        }

        final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = soapObject; // 设置访问接口的参数
        soapEnvelope.dotNet = false;
        // 设置其编码
        soapEnvelope.encodingStyle = "UTF-8";
        httpTransportSE.debug = true;
        soapEnvelope.setOutputSoapObject(soapObject);
        Log.e("WebServiceHttpApi", soapEnvelope.bodyOut + "");

        // A Handler built without a Looper binds to the calling thread's Looper, so callBack runs
        // on the thread that called callWebService, and that thread must have a Looper.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Only the two codes below are handled; any other what value is ignored without
                // calling back.
                switch (msg.what) {
                    case WEB_SERVICE_REQUEST_FAIL :    // 请求失败
                        String error = (String) msg.obj;
                        // On failure the result is null and error carries the message text.
                        webServiceCallBack.callBack(null, error);
                        break;
                    case WEB_SERVICE_REQUEST_SUCCESS:   // 请求成功
                        SoapObject result = (SoapObject) msg.obj;
                        // On success error is an empty string rather than null.
                        webServiceCallBack.callBack(result, "");
                        break;
                }



            }
        };

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The SOAP action header is passed as null; only the envelope identifies the
                    // method.
                    httpTransportSE.call(null, soapEnvelope);

                    if (soapEnvelope.getResponse() != null) {
                        // The whole response body object is delivered, not just the value that
                        // getResponse returned.
                        SoapObject result = (SoapObject) soapEnvelope.bodyIn;
                        mHandler.sendMessage(mHandler.obtainMessage(WEB_SERVICE_REQUEST_SUCCESS, result));
                    } else {
                        // A reply whose response value is null counts as a failure with a fixed
                        // message.
                        mHandler.sendMessage(mHandler.obtainMessage(WEB_SERVICE_REQUEST_FAIL, "接口返回数据为空"));
                    }

                } catch (HttpResponseException e) {
                    e.printStackTrace();
                    mHandler.sendMessage(mHandler.obtainMessage(WEB_SERVICE_REQUEST_FAIL, e.toString()));
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendMessage(mHandler.obtainMessage(WEB_SERVICE_REQUEST_FAIL, e.toString()));
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    mHandler.sendMessage(mHandler.obtainMessage(WEB_SERVICE_REQUEST_FAIL, e.toString()));
                }catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendMessage(mHandler.obtainMessage(WEB_SERVICE_REQUEST_FAIL, e.toString()));
                }
            }
        });
    }



    /**
     * Receives exactly one of a response object with empty error, or a null result with a
     * non-empty error.
     */
    public interface WebServiceCallBack {

        void callBack(SoapObject result, String error);

    }


    /**
     * Message what codes shared by the worker and the Handler.
     */
    private static final int WEB_SERVICE_REQUEST_SUCCESS = 0x00;
    private static final int WEB_SERVICE_REQUEST_FAIL = 0x01;

}

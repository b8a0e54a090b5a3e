/*
 * Fetches a reader's current reservation records from the library SOAP service and delivers them
 * to a listener as CurrentPrelendBookBean objects. getCurrentPrelendList packs the reader id,
 * password and paging options into a parameter map and passes it to
 * WebServiceHttpUtils.callWebService. The anonymous callback turns each child SoapObject of the
 * reply into one bean. Results go to the listener either as success with the full list, or as
 * error with the transport message, a fixed parse-failure text or a fixed no-data text.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.misabex.blindLibrary.BookCollection.request.CurrentPrelendBookBean;
import com.misabex.blindLibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class GetCurrentPrelendListApi {
    private static final String TAG = GetCurrentPrelendListApi.class.getSimpleName();
    /**
     * Set once in the constructor and used without a null check in the callback, which sends all
     * success and error reports here.
     */
    private GetCurrentPrelendListView getCurrentPrelendListView;

    public GetCurrentPrelendListApi(GetCurrentPrelendListView getCurrentPrelendListView) {
        this.getCurrentPrelendListView = getCurrentPrelendListView;
    }

    //获取客户的当前预约记录列表
    public void getCurrentPrelendList(String rdid, String password, boolean doPage, int pageSize, int toPage) {
        // Keys must match the SOAP operation's parameter names; doPage, pageSize and toPage are
        // stored as boxed Boolean and Integer values, not strings.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("rdid", rdid);
        paramsMap.put("password", password);
        paramsMap.put("doPage", doPage);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("toPage", toPage);
        WebServiceHttpUtils.callWebService("http://203.0.113.10:8088/opac/webservice/prelendWebservice?wsdl", "getCurrentPrelendList", paramsMap, new WebServiceHttpUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result, String errorMessage) {
                // A null result is treated as a failed call: errorMessage from WebServiceHttpUtils
                // is forwarded unchanged and parsing is skipped.
                if (result == null) {
                    Log.i(TAG, "WebServiceHttpApi 请求失败");
                    getCurrentPrelendListView.onGetCurrentPrelendListError(errorMessage);
                    return;
                }
                Log.i(TAG, "WebServiceHttpApi 请求成功");
                // A reply with zero child properties is reported as an error, so the listener
                // never receives an empty list from this method.
                if (result.getPropertyCount() > 0) {
                    List<CurrentPrelendBookBean> prelendBookBeanList = new ArrayList<>();
                    try {
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            // Each child is cast to SoapObject; a child of another type throws
                            // ClassCastException, the catch turns it into the parse-failure error,
                            // and any beans already built are discarded.
                            SoapObject infoSoapObject = (SoapObject) result.getProperty(i);
                            CurrentPrelendBookBean bookBean = new CurrentPrelendBookBean();
                            // The hasProperty guard turns a missing element into "" instead of an
                            // exception before the value goes through
                            // StringUtils.convertNullObjectToString; the next four fields follow
                            // the same pattern.
                            bookBean.setTitle(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("title") ? infoSoapObject.getProperty("title") : ""));
                            bookBean.setAuthor(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("author") ? infoSoapObject.getProperty("author") : ""));
                            bookBean.setPublisher(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("publisher") ? infoSoapObject.getProperty("publisher") : ""));
                            bookBean.setHandleDate(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("handleDate") ? infoSoapObject.getProperty("handleDate") : ""));
                            bookBean.setBarcode(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("barcode") ? infoSoapObject.getProperty("barcode") : ""));
                            prelendBookBeanList.add(bookBean);
                        }
                        // Called only after every row has been parsed, so a failure on any row
                        // produces an error and never a partial list.
                        getCurrentPrelendListView.onGetCurrentPrelendListSuccess(prelendBookBeanList);
                    } catch (Exception e) {
                        // The exception itself is dropped; the listener only gets the fixed
                        // parse-failure text.
                        getCurrentPrelendListView.onGetCurrentPrelendListError("解析SoapObject失败");
                    }
                } else {
                    getCurrentPrelendListView.onGetCurrentPrelendListError("未查询到数据");
                }
            }
        });
    }

    public interface GetCurrentPrelendListView {
        void onGetCurrentPrelendListSuccess(List<CurrentPrelendBookBean> currentPrelendBooks);

        void onGetCurrentPrelendListError(String message);
    }
}

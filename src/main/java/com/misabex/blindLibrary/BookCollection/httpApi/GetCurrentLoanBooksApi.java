/*
 * Fetches the reader's current loans over SOAP and turns each returned record into a
 * CurrentLoanBookBean for a GetCurrentLoanBooksView. getCurrentLoanBooks passes the reader id and
 * paging options to WebServiceHttpUtils, whose callback gets either a result object or an error
 * message. Each child of the result carries top-level loan dates plus nested biblios (title,
 * author) and holding (barcode, loan count) objects. Outcomes end in a view callback: a list on
 * success, or an error text for a failed call, an empty reply or a parse failure.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.misabex.blindLibrary.BookCollection.request.CurrentLoanBookBean;
import com.misabex.blindLibrary.utils.NumberUtils;
import com.misabex.blindLibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class GetCurrentLoanBooksApi {

    private static final String TAG = GetCurrentLoanBooksApi.class.getSimpleName();

    private GetCurrentLoanBooksView getCurrentLoanBooksView;

    public GetCurrentLoanBooksApi(GetCurrentLoanBooksView getCurrentLoanBooksView) {
        this.getCurrentLoanBooksView = getCurrentLoanBooksView;
    }


    /**
     * The four arguments are placed under the server's field names unchanged; doPage and pageSize
     * are boxed as Boolean and Integer values in the Object map.
     */
    public void getCurrentLoanBooks(String rdid, boolean doPage, int pageSize, int toPage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(ApiConstant.REQUEST_PARAMETER_READER_ID, rdid);
        params.put(ApiConstant.REQUEST_PARAMETER_DOPAGE, doPage);
        params.put(ApiConstant.REQUEST_PARAMETER_PAGESIZE, pageSize);
        params.put(ApiConstant.REQUEST_PARAMETER_TO_PAGE, toPage);
        WebServiceHttpUtils.callWebService(ApiConstant.LOAN_WERSERVICE_URL, ApiConstant.GET_CURRENT_LOAN_BOOKS, params, new WebServiceHttpUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result, String errorMsg) {
                // A null result means the call failed, and the utility's errorMsg is passed
                // through as is.
                if (result == null) {
                    Log.i(TAG, "WebServiceHttpApi 请求失败");
                    getCurrentLoanBooksView.onGetCurrentLoanBooksError(errorMsg);
                } else {
                    Log.i(TAG, "WebServiceHttpApi 请求成功");
                    try {
                        // An empty result is reported as an error with the no-data text rather
                        // than as an empty list, so the success callback always receives at least
                        // one book.
                        if (result.getPropertyCount() > 0) {
                            List<CurrentLoanBookBean> currentLoanBookBeanList = new ArrayList<>();
                            for (int i = 0; i < result.getPropertyCount(); i++) {
                                // Each child must be a SoapObject with biblios and holding
                                // objects; a failed cast or lookup throws and lands in the catch
                                // below. Example: three children give three beans in reply order.
                                SoapObject child = (SoapObject) result.getProperty(i);
                                SoapObject biblios = (SoapObject) child.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_BIBLIOS);
                                SoapObject holding = (SoapObject) child.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_HOLDING);

                                CurrentLoanBookBean currentLoanBookBean = new CurrentLoanBookBean();
                                // Absent properties are replaced with an empty string before
                                // conversion, so one missing field does not fail the whole record.
                                currentLoanBookBean.setTitle(StringUtils.convertNullObjectToString(biblios.hasProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_TITLE) ? biblios.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_TITLE) : ""));
                                currentLoanBookBean.setAuthor(StringUtils.convertNullObjectToString(biblios.hasProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_AUTHOR) ? biblios.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_AUTHOR) : ""));

                                currentLoanBookBean.setLoanDateInStr(StringUtils.convertNullObjectToString(child.hasProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_LOANDATEINSTR) ? child.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_LOANDATEINSTR) : ""));
                                currentLoanBookBean.setReturnDateInStr(StringUtils.convertNullObjectToString(child.hasProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_RETURNDATEINSTR) ? child.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_RETURNDATEINSTR) : ""));

                                currentLoanBookBean.setBarcode(StringUtils.convertNullObjectToString(holding.hasProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_BARCODE) ? holding.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_BARCODE) : ""));
                                currentLoanBookBean.setLoanCount(NumberUtils.convertToNonnullInteger(holding.hasProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_LOANCOUNT) ? holding.getProperty(ApiConstant.RESPONSE_PARAMETER_SOAPOBJECT_LOANCOUNT) : ""));
                                currentLoanBookBeanList.add(currentLoanBookBean);
                            }
                            // This success call sits inside the try, so an exception thrown by the
                            // view here is also reported through the error callback with the
                            // parse-failure text.
                            getCurrentLoanBooksView.onGetCurrentLoanBooksSuccess(currentLoanBookBeanList);
                        } else {
                            getCurrentLoanBooksView.onGetCurrentLoanBooksError(ApiConstant.MESSAGE_NO_DATA);
                        }
                    } catch (Exception e) {
                        getCurrentLoanBooksView.onGetCurrentLoanBooksError(ApiConstant.MESSAGE_CHANGE_SOAPOBJECT_ERROR);
                    }
                }
            }
        });

    }

    public interface GetCurrentLoanBooksView {

        /**
         * 获取到已借图书信息
         *
         * @param currentLoanBookBeanList 已借图书列表
         */
        void onGetCurrentLoanBooksSuccess(List<CurrentLoanBookBean> currentLoanBookBeanList);

        /**
         * 获取已借图书异常
         *
         * @param msg 错误信息
         */
        void onGetCurrentLoanBooksError(String msg);
    }
}

/*
 * Loads a reader's past loans from the library SOAP service, turns each record into a
 * CurrentLoanBookBean and merges rows that share a barcode before passing them to a listener.
 * getHistoryLoanList builds the request map and calls WebServiceHttpUtils.callWebService. Its
 * callback reads title, author and publisher from a nested biblios object, and the loan and return
 * dates from the record itself. The resulting list then goes through changeLoanBookData. Transport
 * errors reach the listener verbatim, while empty replies and parse exceptions produce fixed
 * texts.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.misabex.blindLibrary.BookCollection.request.CurrentLoanBookBean;
import com.misabex.blindLibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class GetHistoryLoanListApi {
    private static final String TAG = GetHistoryLoanListApi.class.getSimpleName();
    private GetHistoryLoanListView getHistoryLoanListView;

    public GetHistoryLoanListApi(GetHistoryLoanListView getHistoryLoanListView) {
        this.getHistoryLoanListView = getHistoryLoanListView;
    }

    //获取历史借阅列表
    public void getHistoryLoanList(String rdid, String password, boolean doPage, int pageSize, int toPage) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("rdid", rdid);
        paramsMap.put("password", password);
        paramsMap.put("doPage", doPage);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("toPage", toPage);
        WebServiceHttpUtils.callWebService("http://203.0.113.10:8088/opac/webservice/loanWebservice?wsdl", "getHistoryLoanList", paramsMap, new WebServiceHttpUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result, String errorMessage) {
                if (result == null) {
                    Log.i(TAG, "WebServiceHttpApi 请求失败");
                    getHistoryLoanListView.onGetHistoryLoanListError(errorMessage);
                    return;
                }
                Log.i(TAG, "WebServiceHttpApi 请求成功");
                try {
                    // The try also wraps the count check, so any exception thrown while reading
                    // the result becomes the parse-failure error.
                    if (result.getPropertyCount() > 0) {
                        List<CurrentLoanBookBean> currentLoanBooks = new ArrayList<>();
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject infoSoapObject = (SoapObject) result.getProperty(i);
                            // Unlike the fields below, biblios is read without a hasProperty
                            // guard; a record that lacks it ends in an exception, which fails the
                            // whole list.
                            SoapObject biblios = (SoapObject) infoSoapObject.getProperty("biblios");
                            CurrentLoanBookBean bookInfoBean = new CurrentLoanBookBean();
                            bookInfoBean.setTitle(StringUtils.convertNullObjectToString(biblios.hasProperty("title") ? biblios.getProperty("title") : ""));
                            bookInfoBean.setAuthor(StringUtils.convertNullObjectToString(biblios.hasProperty("author") ? biblios.getProperty("author") : ""));
                            bookInfoBean.setPublisher(StringUtils.convertNullObjectToString(biblios.hasProperty("publisher") ? biblios.getProperty("publisher") : ""));
                            bookInfoBean.setLoanDateInStr(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("loanDate") ? infoSoapObject.getProperty("loanDate") : ""));
                            bookInfoBean.setReturnDateInStr(StringUtils.convertNullObjectToString(infoSoapObject.hasProperty("returnDate") ? infoSoapObject.getProperty("returnDate") : ""));
                            // The barcode field is filled from biblios' bookrecno, so
                            // changeLoanBookData groups rows by that value.
                            bookInfoBean.setBarcode(StringUtils.convertNullObjectToString(biblios.hasProperty("bookrecno") ? biblios.getProperty("bookrecno") : ""));
                            currentLoanBooks.add(bookInfoBean);
                        }
                        // The raw list can contain several rows for one barcode; only the merged
                        // list is delivered.
                        getHistoryLoanListView.onGetHistoryLoanListSuccess(changeLoanBookData(currentLoanBooks));
                    } else {
                        getHistoryLoanListView.onGetHistoryLoanListError("未查询到数据");
                    }
                } catch (Exception e) {
                    getHistoryLoanListView.onGetHistoryLoanListError("解析SoapObject失败");
                }
            }
        });
    }

    //按条码合并重复记录，用后出现的非空借阅和归还日期覆盖先前记录
    private List<CurrentLoanBookBean> changeLoanBookData(List<CurrentLoanBookBean> tmpListBean) {
        // Maps each barcode to the first bean seen for it; later rows with the same barcode update
        // that bean in place and are not added again.
        Map<String, CurrentLoanBookBean> oldListMap = new HashMap<>();
        List<CurrentLoanBookBean> newListBean = new ArrayList<>();
        // Example: rows A(loan X, return empty), A(loan empty, return Y), B produce [A(loan X,
        // return Y), B].
        for (CurrentLoanBookBean bookBean : tmpListBean) {
            // Rows whose barcode strings are equal collapse into one entry, even if their titles
            // differ.
            if (oldListMap.containsKey(bookBean.getBarcode())) {
                String returnDate = bookBean.getReturnDateInStr();
                String loanDate = bookBean.getLoanDateInStr();
                // Only non-empty dates overwrite, so a blank date in a later row never erases an
                // earlier value; when several rows carry a value, the last one wins.
                if (loanDate != null && !"".equals(loanDate)) {
                    oldListMap.get(bookBean.getBarcode()).setLoanDateInStr(loanDate);
                }
                if (returnDate != null && !"".equals(returnDate)) {
                    oldListMap.get(bookBean.getBarcode()).setReturnDateInStr(returnDate);
                }
            } else {
                oldListMap.put(bookBean.getBarcode(), bookBean);
                // newListBean keeps first-appearance order, which the HashMap alone would not
                // preserve.
                newListBean.add(bookBean);
            }
        }
        return newListBean;
    }

    public interface GetHistoryLoanListView {
        void onGetHistoryLoanListSuccess(List<CurrentLoanBookBean> currentLoanBooks);

        void onGetHistoryLoanListError(String message);
    }
}

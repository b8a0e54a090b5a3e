/*
 * Looks up a user's read-aloud settings. searchBookSpeak fills only the user name and sysId of a
 * SendBookSpeak and sends it as JSON with the "SearchSpeak" request type. The reply is parsed as a
 * BookSpeakBean. The view receives its item list when the reply says it has sub items, and
 * otherwise an error callback. No settings and a failed request therefore both arrive through
 * onSearchBookSpeakViewError, told apart only by the message text.
 */
package com.misabex.blindLibrary.BookSpeak.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.BookSpeak.request.BookSpeakBean;
import com.misabex.blindLibrary.BookSpeak.send.SendBookSpeak;
import com.misabex.blindLibrary.api.BookSpeakMethodApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.List;

/**
 * Desc：查询朗读设置
 */
public class SearchBookSpeakApi {

    private static final String TAG = SearchBookSpeakApi.class.getSimpleName();

    /**
     * The callbacks of every search made by this instance go to this view.
     */
    private SearchBookSpeakView searchBookSpeakView;

    public SearchBookSpeakApi(SearchBookSpeakView searchBookSpeakView){
        this.searchBookSpeakView = searchBookSpeakView;
    }

    /**
     * 查询朗读设置的接口方法
     * @param username
     * @param sysId
     */
    public void searchBookSpeak(String username,String sysId){
        SendBookSpeak sendBookSpeak = new SendBookSpeak();
        sendBookSpeak.setUserName(username);
        sendBookSpeak.setSysId(sysId);
        // The yusu and yudiao fields stay unset, since a search needs only the user and sysId.
        final String requestPostJson = GsonUtils.toJson(sendBookSpeak);
        RxHttpUtils.createApi(BookSpeakMethodApiService.class)
                .searchBookSpeak(ApiConstant.SEARCH_BOOK_SPEAK_REQUEST_TYPE,requestPostJson)
                .compose(Transformer.<BookSpeakBean>switchSchedulers())
                .subscribe(new CommonObserver<BookSpeakBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Transport or conversion failures reach the view with the library's error
                        // message.
                        Log.e(TAG, "onError");
                        searchBookSpeakView.onSearchBookSpeakViewError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BookSpeakBean bookSpeakBean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bookSpeakBean));
                        if(bookSpeakBean==null) {
                            // A missing reply is reported with the generic fetch-failure text.
                            searchBookSpeakView.onSearchBookSpeakViewError(ApiConstant.GET_DATE_IS_ERROR);
                        } else {
                            // The hasSubItem flag decides the outcome; the items list is passed
                            // through as is without checking it for null or emptiness.
                            if(bookSpeakBean.isHasSubItem()){
                                searchBookSpeakView.onSearchBookSpeakViewSuccess(bookSpeakBean.getItems());
                            }else{
                                // A reply without sub items is reported as an error carrying the
                                // no-data text, not as an empty success.
                                searchBookSpeakView.onSearchBookSpeakViewError(ApiConstant.NO_DATA);
                            }
                        }
                    }
                });
    }

    public interface SearchBookSpeakView{
        /**
         * The success callback gets the parsed item list; errors get a display message.
         */
        void onSearchBookSpeakViewSuccess(List<BookSpeakBean.ItemBean> items);
        void onSearchBookSpeakViewError(String error);
    }
}

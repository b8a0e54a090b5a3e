/*
 * Runs a catalogue search through BookCollectionApiService.searchBook and forwards a non-empty
 * BookListBean to a listener. searchBook maps its five string arguments onto query keys and adds
 * fixed view, sort field and sort order values, so every request asks for JSON sorted by score in
 * descending order. Transport errors and empty or null result lists both end in the same
 * argument-less onSearchBookError, so a search with zero hits looks to the view like a failure.
 */
package com.misabex.blindLibrary.BookCollection.httpApi;

import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.BookCollection.request.BookListBean;
import com.misabex.blindLibrary.api.BookCollectionApiService;
import com.misabex.blindLibrary.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchBookApi {
    private static final String TAG = SearchBookApi.class.getSimpleName();
    private SearchBookView searchBookView;

    public SearchBookApi(SearchBookView searchBookView) {
        this.searchBookView = searchBookView;
    }

    /**
     * Paging values arrive as strings and are sent unchanged; this method does no parsing or range
     * checking.
     */
    public void searchBook(String paramSearchWords, String paramRetrievalMode, String paramSearchWap, String paramToPageNum, String paramPageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("q", paramSearchWords);
        map.put("scWay", paramRetrievalMode);
        // paramSearchWap is sent under the key searchWay, while paramRetrievalMode goes under
        // scWay.
        map.put("searchWay", paramSearchWap);
        map.put("page", paramToPageNum);
        map.put("rows", paramPageSize);
        map.put("view", "json");
        map.put("sortWay", "score");
        map.put("sortOrder", "desc");

        RxHttpUtils.createApi(BookCollectionApiService.class)
                .searchBook(map)
                .compose(Transformer.<BookListBean>switchSchedulers())
                .subscribe(new CommonObserver<BookListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // errorMsg is dropped; the view gets no detail about the failure.
                        Log.e(TAG, "onError");
                        searchBookView.onSearchBookError();
                    }

                    @Override
                    protected void onSuccess(BookListBean bookListBean) {
                        Log.i(TAG, "onSuccess json=" + GsonUtils.toJson(bookListBean));
                        // Both a null list and an empty list fall through to the error callback.
                        if (bookListBean.getBookList() != null && bookListBean.getBookList().size() > 0) {
                            searchBookView.onSearchBookSuccess(bookListBean);
                        } else {
                            searchBookView.onSearchBookError();
                        }
                    }
                });
    }

    public interface SearchBookView {
        void onSearchBookSuccess(BookListBean bookListBean);

        void onSearchBookError();
    }
}

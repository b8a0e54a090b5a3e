/*
 * Lists the current user's bookmarks for one book, fetched from the server, and lets the user jump
 * to one or delete it. onAttach takes the book id from the host BookCatalogueActivity before
 * onCreateView sets up the list and its listeners and then sends the GetBookmarks request. A tap
 * finishes the host with result code 10004, carrying the page and chapter of that bookmark. A long
 * press asks for confirmation, then sends DeleteBookmark and removes the row once the server
 * reports success. Each request shows the loading dialog, and both callbacks dismiss it.
 */
package com.misabex.blindLibrary.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.BookMarkApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetBookMarkBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookMarkAdapter;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.BookCatalogueActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BookMarkFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.rv_book_mark)
    RecyclerView rvBookMark;

    /**
     * Created empty in initView and filled only by a successful GetBookmarks reply.
     */
    private BookMarkAdapter adapter;

    /**
     * Read from the host at attach time and placed into the request parameters.
     */
    private String bookId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a BookCatalogueActivity.
        BookCatalogueActivity bookCatalogueActivity = (BookCatalogueActivity) activity;
        bookId = bookCatalogueActivity.getBookId();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvBookMark.setLayoutManager(manager);
        adapter = new BookMarkAdapter(null);
        rvBookMark.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetBookMarkBean.ItemsBean item = (GetBookMarkBean.ItemsBean) adapter.getItem(position);
                Intent intent = new Intent();
                // The bookmark's begin value is returned as "pagenum" and its chapter index as
                // "chapternum".
                intent.putExtra("pagenum", item.getBegin());
                intent.putExtra("chapternum", item.getChapterIndex());
                // Result code 10004 marks this as a bookmark choice for the caller.
                getActivity().setResult(10004, intent);
                getActivity().finish();
            }
        });


        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item and its position are captured now, at long-press time, for use when the
                // dialog's delete button is pressed.
                final GetBookMarkBean.ItemsBean bean = (GetBookMarkBean.ItemsBean) adapter.getItem(position);
                final DeleteDialog deleteDialog = new DeleteDialog(getActivity(), "确定要删除该信息吗?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        // Starts the delete request, then closes the dialog; the row is removed
                        // only later, in the request's success callback.
                        deleteData(bean.getId(), position);
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });

                // Returning true consumes the long press, so it does not also count as a tap.
                return true;
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        // Builds the request body by string joining with single quotes; user "u1" and book "42"
        // give {'UserName':'u1','BookId':'42'}.
        String params = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','BookId':'" + bookId + "'}";
        RxHttpUtils
                .createApi(BookMarkApiService.class)
                .searchBookmark("GetBookmarks", params)
                .compose(Transformer.<GetBookMarkBean>switchSchedulers())
                .subscribe(new CommonObserver<GetBookMarkBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetBookMarkBean bean) {
                        dimissDialog();
                        // A missing reply or one without sub items is only logged; the list keeps
                        // what it shows.
                        if (bean == null || !bean.isHasSubItem()) {
                            Log.e("searchBookmark", "error message:" + (bean == null ? null : bean.getErrorMessage()));
                            return;
                        }

                        // A null or empty items list also leaves the current rows in place.
                        if (bean.getItems() == null || bean.getItems().size() <= 0) {
                            return;
                        }

                        adapter.setNewData(bean.getItems());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }


    /**
     * The position is the row index captured at long press; the row at that index is removed after
     * the server confirms.
     */
    private void deleteData(int id, final int position) {
        showLoadingDialog();
        // Same quoted format as the search body, with the bookmark's numeric id as a string, for
        // example {'UserName':'u1','Id':'7'}.
        String params = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "','Id':'" + id + "'}";
        RxHttpUtils
                .createApi(BookMarkApiService.class)
                .deleteBookmark("DeleteBookmark", params)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        dimissDialog();
                        // On failure the server message is shown when a reply exists, and the row
                        // stays.
                        if (bean == null || !bean.isSuccess()) {
                            if (bean != null) {
                                ToastUtilsShow.show(bean.getMessage());
                            }
                            return;
                        }
                        ToastUtilsShow.show(bean.getMessage());
                        // Removes the row locally rather than fetching the list again.
                        adapter.remove(position);
                    }
                });
    }


    public static BookMarkFragment newInstance() {
        Bundle args = new Bundle();
        BookMarkFragment fragment = new BookMarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}

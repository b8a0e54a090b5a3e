/*
 * Shows the user's bookmarks for one book, fetched from the server, and lets them open, delete,
 * rename-and-add, or manage them. The list is loaded once in onCreate through BookMarkApiService.
 * Tapping a row returns its page and chapter to the caller with result code 10004 and closes the
 * screen. A long press, or a click on a child view the adapter registers, opens a delete
 * confirmation; the deleted row is removed from the list only after the server reports success.
 * Each network call shows the loading dialog, and both its success and its error callback dismiss
 * it.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.BookMarkApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetBookMarkBean;
import com.misabex.blindLibrary.model.SendBookMarkBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookMarkAdapter;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.BookMarkSubmitDialog;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Reads the intent extras "bookId" for loading, "isAddBookMark" to decide whether adding is
 * offered, and "sendBookMarkBean" as the bookmark to add.
 */
public class BookMarkActivity extends BaseActivity implements View.OnClickListener {
    //标题栏
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    //管理按钮
    @BindView(R.id.tv_common_button)
    TextView tvCommonButton;
    /**
     * Becomes the add-bookmark action only when the screen is not opened with isAddBookMark set to
     * true; otherwise initView leaves its text and listener as the layout defines them.
     */
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    //标题栏
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    //书签列表
    @BindView(R.id.rv_book_mark)
    RecyclerView rvBookMark;
    /**
     * Created in initView with no data and filled by the GetBookmarks response; deleteData and the
     * click handlers read rows from it by adapter position.
     */
    private BookMarkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        // Binding must happen before initView and the toolbar setup, because both use the bound
        // views.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "书签");
        // initView must run before initData, because the response callback writes into the adapter
        // that initView creates.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBookMark.setLayoutManager(mLinearLayoutManager);
        // Starts with null data, which the adapter holds as an empty list until setNewData
        // supplies the server rows.
        adapter = new BookMarkAdapter(null);
        rvBookMark.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's begin value goes back as "pagenum" and its chapter index as
                // "chapternum", so the caller can jump to that spot.
                GetBookMarkBean.ItemsBean itemsBean = (GetBookMarkBean.ItemsBean) adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("pagenum", itemsBean.getBegin());
                data.putExtra("chapternum", itemsBean.getChapterIndex());
                // The caller tells this result apart by the code 10004, not by RESULT_OK.
                setResult(10004, data);
                finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks lead to the same confirmation as a long press, so either gesture
                // deletes a row.
                showDeleteDialog(position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(position);
                // Returns true, so the long press is consumed and no click follows.
                return true;
            }
        });
        //判断是否是添加书签页面进入的
        if (!getIntent().getBooleanExtra("isAddBookMark", false)) {
            tvCommonRight.setText("添加书签");
            tvCommonRight.setContentDescription("添加书签");
            tvCommonRight.setOnClickListener(this);
        }
        tvCommonButton.setText("管理");
        tvCommonButton.setContentDescription("管理书签");
        tvCommonButton.setOnClickListener(this);
        // setTextSize with one argument uses sp units, so the two toolbar buttons become 16sp on
        // tablets.
        if (isTabletDevice()){
            tvCommonRight.setTextSize(16);
            tvCommonButton.setTextSize(16);
        }
    }

    /**
     * The item is read when the dialog opens; its id goes to the server and the same position is
     * used to remove the row after success.
     */
    private void showDeleteDialog(int position) {
        GetBookMarkBean.ItemsBean itemsBean = adapter.getItem(position);
        DeleteDialog deleteDialog = new DeleteDialog(BookMarkActivity.this, "确定要删除该信息吗?");
        deleteDialog.show();
        deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
            @Override
            public void doDelete() {
                // The dialog closes at once while the delete request runs on its own, with its own
                // loading dialog.
                deleteData(itemsBean.getId(), position);
                deleteDialog.dismiss();
            }

            @Override
            public void doCancel() {
                deleteDialog.dismiss();
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        // The parameters are a single-quoted JSON-like string built by concatenation; for user
        // "amy" and bookId "42" it reads {'UserName':'amy','BookId':'42'}.
        String params = "{'UserName':'"
                + UserLocalManager.getUserName(mContext)
                + "','BookId':'"
                + getIntent().getStringExtra("bookId")
                + "'}";
        //请求网络数据
        RxHttpUtils.createApi(BookMarkApiService.class)
                .searchBookmark("GetBookmarks", params)
                .compose(Transformer.<GetBookMarkBean>switchSchedulers())
                .subscribe(new CommonObserver<GetBookMarkBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetBookMarkBean bookMarkBean) {
                        dimissDialog();
                        // The list is replaced only when the response says it has sub-items and
                        // holds at least one item; otherwise it stays empty.
                        if (bookMarkBean != null && bookMarkBean.isHasSubItem()) {
                            if (bookMarkBean.getItems() != null && bookMarkBean.getItems().size() > 0) {
                                adapter.setNewData(bookMarkBean.getItems());
                            }
                        } else {
                            Log.e("searchBookmark", "error message:" + bookMarkBean.getErrorMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_right:
                changeBookMarkTitle();
                break;
            case R.id.tv_common_button:
                if (adapter != null) {
                    //切换管理模式
                    adapter.setIsManagerMode(!adapter.getManagerMode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除书签
     *
     * @param id       书签id
     * @param position 书签位置
     */
    private void deleteData(int id, int position) {
        // Builds the parameters the same way as initData, with the numeric id quoted as a string;
        // id 7 gives 'Id':'7'.
        showLoadingDialog();
        String params = "{'UserName':'"
                + UserLocalManager.getUserName(mContext)
                + "','Id':'"
                + id
                + "'}";
        //请求网络数据
        RxHttpUtils.createApi(BookMarkApiService.class)
                .deleteBookmark("DeleteBookmark", params)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturn) {
                        dimissDialog();
                        if (submitReturn != null && submitReturn.isSuccess()) {
                            ToastUtilsShow.show(submitReturn.getMessage());
                            // Removes only the one row locally instead of fetching the list again.
                            adapter.remove(position);
                        } else {
                            ToastUtilsShow.show(submitReturn.getMessage());
                        }
                    }
                });

    }

    private void changeBookMarkTitle() {
        // The bookmark to add comes from the caller; its current mark name pre-fills the title
        // dialog.
        final SendBookMarkBean sendBookMarkBean = (SendBookMarkBean) getIntent().getSerializableExtra("sendBookMarkBean");
        final BookMarkSubmitDialog tmpBookMarkSubmitDialog = new BookMarkSubmitDialog(mContext, sendBookMarkBean.getMarkName());
        // init is called before the listener is set and before show.
        tmpBookMarkSubmitDialog.init();
        tmpBookMarkSubmitDialog.setClicklistener(new BookMarkSubmitDialog.ClickListenerInterface() {
            @Override
            public void doSubmit(String bookMarkTitle) {
                // The title the user enters overwrites the mark name on the caller's bean, which
                // is then sent as Gson JSON.
                sendBookMarkBean.setMarkName(bookMarkTitle);
                String sendContext = GsonUtils.toJson(sendBookMarkBean);
                addBookMark(sendContext);
                tmpBookMarkSubmitDialog.dismiss();
            }

            @Override
            public void doCancel() {
                tmpBookMarkSubmitDialog.dismiss();
            }

        });
        tmpBookMarkSubmitDialog.show();
    }

    /**
     * 提交书签
     */
    private void addBookMark(String paramJson) {
        // The JSON is sent as built by changeBookMarkTitle. On success the screen finishes without
        // calling setResult, so the caller receives RESULT_CANCELED rather than 10004.
        showLoadingDialog();
        //请求网络数据
        RxHttpUtils.createApi(BookMarkApiService.class)
                .addBookmark("AddBookmark", paramJson)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturn) {
                        dimissDialog();
                        if (submitReturn != null && submitReturn.isSuccess()) {
                            ToastUtilsShow.show(submitReturn.getMessage());
                            // Leaves the screen after a successful add instead of refreshing the
                            // list.
                            finish();
                        } else {
                            ToastUtilsShow.show(submitReturn.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                });
    }
}

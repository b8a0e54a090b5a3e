/*
 * Lists e-book categories fetched from the server and opens BookListActivity for the tapped one.
 * onCreate sets up the toolbar, then initView creates the list with no data plus a reusable error
 * view. initData requests the categories and fills the adapter. When the request fails the error
 * view is shown, and tapping it calls initData again. The right toolbar icon is passed to
 * setIsPlaying on each resume.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.misabex.blindLibrary.api.BookApiService;
import com.misabex.blindLibrary.model.GetEbookCategoryBean;
import com.misabex.blindLibrary.model.adapter.BookCategoryAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 电子图书分类界面
 */
public class BookCategoryActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_bookcategory)
    RecyclerView rvBookcategory;

    private BookCategoryAdapter adapter;
    /**
     * Error layout that onError hands to the adapter; it is inflated once in initView and reused
     * for every failed load.
     */
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_category);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"电子图书");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the icon is
        // refreshed each time the screen comes back into view.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBookcategory.setLayoutManager(layoutManager);
        // Starts with null data, so the list stays empty until onSuccess supplies items.
        adapter = new BookCategoryAdapter(null);
        rvBookcategory.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetEbookCategoryBean.ItemsBean itemBean = (GetEbookCategoryBean.ItemsBean) adapter.getItem(position);
                // If the item has no name, the title falls back to the CategoryName extra this
                // screen was started with. searchWord and CategoryFullName still use the item's
                // own name, so an item whose name is null gives searchWord null and
                // CategoryFullName "电子图书-null".
                String CategoryName = TextUtils.isEmpty(itemBean.getCategoryName()) ?
                        getIntent().getStringExtra("CategoryName") : itemBean.getCategoryName();
                Bundle bundle = new Bundle();
                bundle.putString("CategoryName", CategoryName);
                bundle.putString("searchWord", itemBean.getCategoryName());
                bundle.putString("CategoryCode", itemBean.getCategoryCode());
                bundle.putString("CategoryFullName", "电子图书-" + itemBean.getCategoryName());
                startIntnetActivity(BookListActivity.class, bundle);
            }
        });

        // 初始化空布局
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_networkerror_view_list, null);
        // Tapping the error view reruns the whole load, including showing the loading dialog
        // again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        // The loading dialog opened here is closed in both onError and onSuccess.
        showLoadingDialog();
        // 统一切换线程
        RxHttpUtils
                .createApi(BookApiService.class)
                .GetEbookCategory("GetEbookCategory")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetEbookCategoryBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // Failure only swaps in the error view; any items already in the adapter
                        // are left as they were.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    protected void onSuccess(GetEbookCategoryBean bean) {
                        dimissDialog();
                        // Items are applied only when the reply is non-null and reports sub-items.
                        // Otherwise the list keeps whatever it showed before, which on the first
                        // load is nothing, and no error view is set.
                        if (bean != null && bean.isHasSubItem()) {
                            adapter.setNewData(bean.getItems());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

}

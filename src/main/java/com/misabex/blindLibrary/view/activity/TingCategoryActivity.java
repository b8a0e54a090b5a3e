/*
 * Shows the category list fetched through the Ximalaya open SDK in a vertical RecyclerView and
 * opens TingAlbumListActivity for the tapped category. onCreate binds the views, sets the toolbar
 * title, then builds the adapter and retry view in initView before starting the request in
 * initData; that order matters because both request callbacks use the adapter and emptyView. A
 * failed request installs the retry view as the adapter's empty view, and tapping it runs initData
 * again, so the request can be repeated any number of times.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.TingCategoryAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.HashMap;

public class TingCategoryActivity extends BaseActivity {
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;


    @BindView(R.id.rv_ting_cagetory)
    RecyclerView rvTingCagetory;
    /**
     * Created with no data and filled by setNewData once the request succeeds.
     */
    private TingCategoryAdapter adapter;
    /**
     * Network-error view that the adapter shows when it has no rows; it is inflated once and
     * reused for every retry.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_category);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "网络听书");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so ivCommonRight is updated each time the
        // screen comes back into view.
        setIsPlaying(ivCommonRight);
    }

    private void initView(){
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTingCagetory.setLayoutManager(manager);
        adapter=new TingCategoryAdapter(null);
        rvTingCagetory.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category category = (Category) adapter.getItem(position);
                Bundle bundle=new Bundle();
                // The album list receives the name and the numeric id as a string; for example, id
                // 3 is passed as "3" under the key categoryId.
                bundle.putString("CategoryName",category.getCategoryName());
                bundle.putString("categoryId",String.valueOf(category.getId()));
                startIntnetActivity(TingAlbumListActivity.class, bundle);
            }
        });

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {//点击轻触再试
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData(){
        showLoadingDialog();
        // Asks the SDK for all categories with an empty parameter map; the loading dialog is
        // dismissed in both callbacks.
        CommonRequest.getCategories(new HashMap<>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                dimissDialog();
                // A null result or a null category list leaves the current rows unchanged and sets
                // no empty view.
                if (categoryList != null && categoryList.getCategories() != null) {
                    adapter.setNewData(categoryList.getCategories());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int i, String s) {
                // The retry view appears only while the adapter holds no rows, so rows from an
                // earlier load stay visible.
                adapter.setEmptyView(emptyView);
                Log.e("TingCategory", "i =" + i + ";error=" + s);
                dimissDialog();
            }
        });}
}

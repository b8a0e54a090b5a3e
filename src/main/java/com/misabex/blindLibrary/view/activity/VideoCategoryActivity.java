/*
 * Shows the video course categories as a vertical list loaded from the server, and opens the video
 * list of the category the user taps. onCreate binds the views and sets the toolbar title. It then
 * runs initView before initData, because the request callbacks use the adapter and the empty view
 * that initView creates. A failed request installs a network-error view, and tapping that view
 * repeats the same request. Every resume refreshes the right toolbar icon through setIsPlaying.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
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
import com.misabex.blindLibrary.api.VideoApiService;
import com.misabex.blindLibrary.model.GetVideoCategoryBean;
import com.misabex.blindLibrary.model.adapter.VideoCategoryAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 视频目录
 */
public class VideoCategoryActivity extends BaseActivity {

    @BindView(R.id.rv_videocategory)
    RecyclerView rvVideocategory;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    private View emptyView;

    private VideoCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_category);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"视频课程");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, not only at creation, so the right icon is also updated when
        // the user returns from another screen.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideocategory.setLayoutManager(manager);
        // The adapter starts with no data; rows appear only after the request in initData
        // succeeds.
        adapter = new VideoCategoryAdapter(null);
        rvVideocategory.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come from the category beans passed to setNewData, so the cast matches
                // every row.
                GetVideoCategoryBean.ItemsBean bean = (GetVideoCategoryBean.ItemsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("CategoryName",bean.getCategoryName());
                bundle.putString("CategoryCode",bean.getCategoryCode());
                // The full name puts a fixed prefix before the category; for example, a category
                // named Poetry gives "视频课程-Poetry".
                bundle.putString("CategoryFullName","视频课程-"+bean.getCategoryName());
                startIntnetActivity(VideoListActivity.class,bundle);
            }
        });


        // The view is inflated without a parent and stays unattached until a request fails;
        // tapping it calls initData again as a retry.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        // Both onError and onSuccess dismiss this loading dialog.
        showLoadingDialog();
        RxHttpUtils.createApi(VideoApiService.class)
                .GetVideoCategory("GetVideoCategory")
                .compose(Transformer.<GetVideoCategoryBean>switchSchedulers())
                .subscribe(new CommonObserver<GetVideoCategoryBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // The view is set as the list's empty view, so it shows while the adapter
                        // holds no rows.
                        adapter.setEmptyView(emptyView);
                        dimissDialog();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(GetVideoCategoryBean bean) {
                        dimissDialog();
                        // A null response, or one without sub items, leaves the list as it was.
                        if (bean!=null&& bean.isHasSubItem()) {
                            adapter.setNewData(bean.getItems());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}

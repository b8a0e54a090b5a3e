/*
 * Runs a two-level category browser in one RecyclerView by swapping adapters rather than opening
 * screens. firstAdapter holds the top-level items from the GetAudioCategory request, and
 * secondAdapter is filled from a tapped item's children. onBackPressed checks which adapter is
 * attached to decide whether to swap back or leave. Leaf taps at either level go through
 * toAudioList. The toolbar title is reset with each swap so it names the level shown.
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
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.model.GetAudioCategoryBean;
import com.misabex.blindLibrary.model.adapter.AudioCategoryAdapter;
import com.misabex.blindLibrary.model.adapter.AudioCategoryFirstAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 有声读物分类：先列一级分类，点开后在同一列表中列出它的二级分类；分类进入 AudioListActivity。
 * 没有二级分类的一级分类直接进入列表。返回键从二级分类回到一级分类。
 */
public class AudioCategoryFirstActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_audiocategory)
    RecyclerView rvAudioCategory;

    /**
     * Both adapters live for the whole activity, and whichever one is attached to rvAudioCategory
     * marks the current level.
     */
    private AudioCategoryFirstAdapter firstAdapter;
    private AudioCategoryAdapter secondAdapter;
    /**
     * Built once in initView and reused for every failed load.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_category_first);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "有声读物");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAudioCategory.setLayoutManager(layoutManager);
        // Starts with null data and is filled only in onSuccess.
        firstAdapter = new AudioCategoryFirstAdapter(null);
        secondAdapter = new AudioCategoryAdapter(null);
        rvAudioCategory.setAdapter(firstAdapter);

        firstAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetAudioCategoryBean.ItemsBeanX item = (GetAudioCategoryBean.ItemsBeanX) adapter.getItem(position);
            // A null or empty children list counts as a leaf, so the item's own code and name open
            // the list directly.
            if (item.getItems() == null || item.getItems().isEmpty()) {
                toAudioList(item.getCategoryCode(), item.getCategoryName());
            } else {
                setCommonBackToolBar(toolbarCommon, tvTitleCommon, item.getCategoryName());
                // setNewData replaces the previous second-level contents, so opening another
                // parent never shows the old children.
                secondAdapter.setNewData(item.getItems());
                // onBackPressed tests this attached adapter, so showing the second level any other
                // way would break Back.
                rvAudioCategory.setAdapter(secondAdapter);
            }
        });
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetAudioCategoryBean.ItemsBeanX.ItemsBean item = (GetAudioCategoryBean.ItemsBeanX.ItemsBean) adapter.getItem(position);
            toAudioList(item.getCategoryCode(), item.getCategoryName());
        });

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_networkerror_view_list, null);
        // Tapping the error view repeats the whole request, with a fresh loading dialog.
        emptyView.setOnClickListener(v -> initData());
    }

    private void toAudioList(String categoryCode, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("CategoryName", categoryName);
        bundle.putString("CategoryCode", categoryCode);
        // e.g. categoryName 小说 gives CategoryFullName 有声读物-小说.
        bundle.putString("CategoryFullName", "有声读物-" + categoryName);
        startIntnetActivity(AudioListActivity.class, bundle);
    }

    private void initData() {
        // dimissDialog is called in both onError and onSuccess, so the dialog closes on either
        // outcome.
        showLoadingDialog();
        RxHttpUtils.createApi(AudioApiService.class)
                .GetAudioCategory("GetAudioCategory")
                .compose(Transformer.<GetAudioCategoryBean>switchSchedulers())
                .subscribe(new CommonObserver<GetAudioCategoryBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // The error view is set only on the first-level adapter.
                        firstAdapter.setEmptyView(emptyView);
                    }

                    @Override
                    protected void onSuccess(GetAudioCategoryBean bean) {
                        dimissDialog();
                        // A null bean, or one whose isHasSubItem is false, leaves the list
                        // unchanged and sets no error view, so the screen stays blank.
                        if (bean != null && bean.isHasSubItem()) {
                            firstAdapter.setNewData(bean.getItems());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returning true asks CommonObserver to hide its toast, which leaves the
                        // empty view as the only failure signal.
                        return true;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The two levels are told apart by comparing references to the attached adapter; no
        // separate flag is kept.
        if (rvAudioCategory.getAdapter() == secondAdapter) {
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, "有声读物");
            rvAudioCategory.setAdapter(firstAdapter);
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Loads the FM module list from TingFmApiService through RxHttpUtils and parses the JSON text in
 * the response's data field into TingFmModuleBean rows for a vertical RecyclerView. Tapping a row
 * opens TingFmListActivity with that module's id and name. onCreate runs initView before initData
 * because the observer's callbacks use the adapter and emptyView. Every failure path installs the
 * retry view as the adapter's empty view: a transport error, a non-200 state, empty data or
 * unparseable JSON. Tapping the retry view issues the request again.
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

import com.alibaba.fastjson.JSON;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.TingFmApiService;
import com.misabex.blindLibrary.model.TingFmBaseBean;
import com.misabex.blindLibrary.model.TingFmModuleBean;
import com.misabex.blindLibrary.model.adapter.TingFmCategoryAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.List;

public class TingFmCategoryActivity extends BaseActivity {
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @BindView(R.id.rv_ting_fm_category)
    RecyclerView rvTingFmCategory;
    private TingFmCategoryAdapter adapter;
    /**
     * Retry view, inflated once in initView and reused as the empty view after each failed load.
     */
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_fm_category);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "听听FM");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTingFmCategory.setLayoutManager(manager);
        adapter = new TingFmCategoryAdapter(null);
        rvTingFmCategory.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            TingFmModuleBean tingFmModuleBean = (TingFmModuleBean) adapter.getItem(position);
            // getItem returns null for a position outside the data, and then the tap is ignored.
            if (tingFmModuleBean == null) return;

            Bundle bundle = new Bundle();
            // Both the id and the name are strings here, passed under moduleId and CategoryName.
            bundle.putString("moduleId", tingFmModuleBean.getId());
            bundle.putString("CategoryName", tingFmModuleBean.getName());
            startIntnetActivity(TingFmListActivity.class, bundle);
        });

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener( view -> initData());
    }

    private void initData() {
        showLoadingDialog();
        // Both arguments are fixed, so every retry repeats the same request; the result reaches
        // the observer after the scheduler switch in compose.
        RxHttpUtils.createApi(TingFmApiService.class).GetTTFMCategories("GetTTFMCategories", 3)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TingFmBaseBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    protected void onSuccess(TingFmBaseBean tingFmBaseBean) {
                        dimissDialog();
                        // All three checks must pass before parsing; for example, a body with
                        // state 200 but an empty data string goes to the else branch.
                        if (tingFmBaseBean != null && tingFmBaseBean.getState() == 200 && !TextUtils.isEmpty(tingFmBaseBean.getData())) {
                            try {
                                List<TingFmModuleBean> tingFmModuleBeans =
                                        JSON.parseArray(tingFmBaseBean.getData(), TingFmModuleBean.class);
                                adapter.setNewData(tingFmModuleBeans);
                                adapter.notifyDataSetChanged();
                            } catch (Exception ex) {
                                // A fastjson parse failure is caught here, so the screen shows the
                                // retry view and the exception does not escape the callback.
                                ex.printStackTrace();
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            adapter.setEmptyView(emptyView);
                        }

                    }

                    @Override
                    protected boolean isHideToast() {
                        // This hook answers true for every response; this screen reports errors
                        // through the empty view set in onError and onSuccess.
                        return true;
                    }
                });
    }

}

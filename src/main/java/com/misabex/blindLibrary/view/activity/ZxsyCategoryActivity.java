/*
 * Shows a vertical list of categories fetched from a remote API. onCreate sets the layout, binds
 * views, sets up the toolbar, then builds the list and starts the request. The adapter starts
 * without data; a successful non-empty response fills it, while a failure swaps in a network-error
 * view that retries the same request when tapped. Tapping a category opens ZxsyListActivity with
 * that category's name, id and a prefixed full title in the extras.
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
import com.misabex.blindLibrary.api.ZxsyApiService;
import com.misabex.blindLibrary.model.GetZxsyCategoryBean;
import com.misabex.blindLibrary.model.adapter.ZxsyCategoryAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

public class ZxsyCategoryActivity extends BaseActivity {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.rv_zxsy_category)
    RecyclerView rvZxsyCategory;
    /**
     * Created in initView and then filled by the callbacks in initData, so initView must run
     * first.
     */
    private ZxsyCategoryAdapter adapter;
    /**
     * Error placeholder inflated once and reused for every failed request.
     */
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be in the window before ButterKnife.bind looks them up, so this call comes
        // first.
        setContentView(R.layout.activity_zxsy_category);
        ButterKnife.bind(this);
        // The title is a fixed string passed to the base class's toolbar helper.
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "中信书院");
        // initView has to come before initData: the request callbacks use both the adapter and
        // emptyView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so the right toolbar icon is refreshed each
        // time the screen comes back.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvZxsyCategory.setLayoutManager(manager);
        // Starts with null data; nothing appears until initData succeeds.
        adapter = new ZxsyCategoryAdapter(null);
        rvZxsyCategory.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is cast to the category bean; a null item is skipped, so no activity starts
            // for it.
            GetZxsyCategoryBean.bodyBean object = (GetZxsyCategoryBean.bodyBean) adapter.getItem(position);
            if (object != null) {
                Bundle bundle = new Bundle();
                bundle.putString("CategoryName", object.getClaName());
                // The id is sent as a String, for example id 7 becomes "7", so the receiving
                // screen must read it as a string.
                bundle.putString("CategoryCode", String.valueOf(object.getClaId()));
                // The full name is the same fixed prefix as the toolbar title plus a dash and the
                // category name.
                bundle.putString("CategoryFullName", "中信书院-" + object.getClaName());
                startIntnetActivity(ZxsyListActivity.class, bundle);
            }
        });

        // Inflated with no parent, because the adapter attaches it later as its empty view.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_networkerror_view_list, null);
        // Tapping the error view reruns the whole request, loading dialog included.
        emptyView.setOnClickListener(v -> {
            initData();
        });
    }

    private void initData() {
        // A loading dialog is shown for each request; both callbacks below dismiss it first.
        showLoadingDialog();
        RxHttpUtils.createApi(ZxsyApiService.class)
                .GetZxsyCategory("GetGoodsType")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetZxsyCategoryBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // On failure the list shows the retry view; any data already in the
                        // adapter is left as it was.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    protected void onSuccess(GetZxsyCategoryBean bean) {
                        dimissDialog();
                        // A null or empty body changes nothing: the dialog closes, but the list
                        // keeps its previous content and no empty view is set.
                        if (bean != null && bean.getBody() != null && bean.getBody().size() > 0) {
                            adapter.setNewData(bean.getBody());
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

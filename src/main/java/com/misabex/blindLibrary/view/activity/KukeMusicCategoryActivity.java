/*
 * Lists music modules fetched from KukeApiService and opens a module's track list on tap. onCreate
 * binds views, sets up the toolbar, builds the adapter with its click handler and a network-error
 * view, then starts the request. A failure shows that view as the adapter's empty view, and
 * tapping it repeats the request. On success, the JSON string in the response is flattened two
 * levels deep into KukeModuleBean items.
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.KukeApiService;
import com.misabex.blindLibrary.model.KukeAllModuleBean;
import com.misabex.blindLibrary.model.KukeModuleBean;
import com.misabex.blindLibrary.model.adapter.KukeCategoryAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class KukeMusicCategoryActivity extends BaseActivity {

    @BindView(R.id.rv_kuke_music_category)
    RecyclerView rvKukeCategory;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    View emptyView;
    /**
     * Created with no data in initView and filled only when a request succeeds.
     */
    private KukeCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuke_music_category);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "酷客音乐");
        initView();
        // initView must run first, because the callbacks in initData use adapter and emptyView,
        // which initView creates.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the right toolbar icon is refreshed whenever the screen
        // returns.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvKukeCategory.setLayoutManager(manager);
        // Starts with no data; initData fills it later.
        adapter = new KukeCategoryAdapter(null);
        rvKukeCategory.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, i) -> {
            // The cast relies on initData filling the list only with KukeModuleBean items; a null
            // item opens nothing.
            KukeModuleBean itemData = (KukeModuleBean) adapter.getItem(i);
            if (itemData != null) {
                Bundle bundle = new Bundle();
                // These key strings, including the capital C in "CategoryName", must match the
                // keys the opened screen reads.
                bundle.putString("moduleId", itemData.getModuleId());
                bundle.putString("CategoryName", itemData.getNameCn());
                startIntnetActivity(KukeMusicListActivity.class, bundle);
            }
        });

        // Inflated with no parent, so it appears only once it is set as the adapter's empty view
        // after an error.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_networkerror_view_list, null);
        // Tapping the error view reruns the whole load, which shows the loading dialog again.
        emptyView.setOnClickListener(v -> initData());
    }

    private void initData() {
        // Both onError and onSuccess dismiss the dialog, so each finished request closes it.
        showLoadingDialog();
        RxHttpUtils.createApi(KukeApiService.class)
                .GetAllModule("GetAllModule", 1)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<KukeAllModuleBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        // Puts the retry view in the adapter's empty slot.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    protected void onSuccess(KukeAllModuleBean bean) {
                        dimissDialog();
                        // A null bean or an empty data string leaves the adapter as it was, with
                        // the dialog already closed.
                        if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                            try {
                                List<KukeModuleBean> data = new ArrayList<>();
                                // The data string is a JSON array, and each top-level object's
                                // "children" array holds entries. For example,
                                // [{children:[{id:A},{children:[{id:B},{id:C}]}]}] yields A, B, C
                                // in that order. A child with no children of its own becomes one
                                // module; otherwise its children take its place.
                                JSONArray body = JSONArray.parseArray(bean.getData());
                                for (int i = 0; i < body.size(); i++) {
                                    JSONArray array = body.getJSONObject(i).getJSONArray("children");
                                    // Top-level entries whose children array is missing or empty
                                    // add nothing.
                                    if (array == null || array.isEmpty()) continue;

                                    for (int j = 0; j < array.size(); j++) {
                                        JSONObject item = array.getJSONObject(j);
                                        JSONArray subArray = item.getJSONArray("children");
                                        // Only two levels are read, so entries nested deeper than
                                        // a sub-child's children are not added as separate items.
                                        if (subArray == null || subArray.isEmpty()) {
                                            KukeModuleBean module = JSON.parseObject(item.toJSONString(), KukeModuleBean.class);
                                            data.add(module);
                                        } else {
                                            List<KukeModuleBean> moduleBeans = JSON.parseArray(subArray.toJSONString(), KukeModuleBean.class);
                                            data.addAll(moduleBeans);
                                        }
                                    }
                                }
                                // Replaces any earlier list instead of appending, so repeated
                                // loads do not duplicate items.
                                adapter.setNewData(data);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                // A malformed string or wrong field type is only printed, and the
                                // adapter keeps its earlier data.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Suppresses CommonObserver's own error toast; the empty view reports
                        // failures instead.
                        return true;
                    }
                });
    }
}

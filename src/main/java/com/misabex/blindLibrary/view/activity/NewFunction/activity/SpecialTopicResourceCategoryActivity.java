/*
 * Lists the resource categories of one special topic, identified by the "sysId" extra of the
 * starting intent, and opens a category's item list when it is tapped. initData sends the id to
 * SpecialTopicResourceDetailApi, and this activity is that API's view. On success,
 * onSpecialTopicResourceDetailSuccess filters the categories and replaces the adapter's list. On
 * failure, onSpecialTopicResourceDetailError shows a retry view.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.content.Intent;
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

import com.misabex.blindLibrary.NewFunction.httpApi.SpecialTopicResourceDetailApi;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceDetailList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.SpecialTopicResourceCategoryAdapter;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicResourceCategoryActivity extends BaseActivity implements SpecialTopicResourceDetailApi.SpecialTopicResourceDetailView{
    @BindView(R.id.rv_voice_cagetory)
    RecyclerView rvVoiceCagetory;

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;

    /**
     * Network-error view set on the adapter after a failed request; tapping it reruns initData.
     */
    private View emptyView;
    private SpecialTopicResourceCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_category);
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"专题资源分类列表");
        initView();
        initData();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SpecialTopicResourceCategoryActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVoiceCagetory.setLayoutManager(linearLayoutManager);
        adapter = new SpecialTopicResourceCategoryAdapter(null);
        rvVoiceCagetory.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialTopicResourceDetailList.ItemBean itemBean = (SpecialTopicResourceDetailList.ItemBean) adapter.getItem(position);
                // Only categories with a non-empty type name and at least one entry in their data
                // list are opened; the whole item is passed as the "DATA" extra. Any other tap
                // just shows a toast.
                if (itemBean != null&&!TextUtils.isEmpty(itemBean.getTypeName())&&itemBean.getTypeDataList()!=null&&!itemBean.getTypeDataList().isEmpty()) {
                    // 跳转
                    Intent intent = new Intent(SpecialTopicResourceCategoryActivity.this, SpecialTopicResourceListActivity.class);
                    intent.putExtra("DATA",itemBean);
                    startActivity(intent);
                } else {
                    ToastUtilsShow.show("该专题资源数据为空");
                }
            }
        });

        emptyView = LayoutInflater.from(SpecialTopicResourceCategoryActivity.this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        // The id is read from the intent on each call, so a retry from the error view requests the
        // same topic; a missing extra gives null.
        Intent intent = getIntent();
        String sysId = intent.getStringExtra("sysId");
        SpecialTopicResourceDetailApi specialTopicResourceDetailApi = new SpecialTopicResourceDetailApi(SpecialTopicResourceCategoryActivity.this);
        specialTopicResourceDetailApi.getSpecialTopicResourceDetailList(sysId);
    }

    @Override
    public void onSpecialTopicResourceDetailError(String msg) {
        dimissDialog();
        // Only the dialog is dismissed and the retry view set; the error message is not shown.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSpecialTopicResourceDetailSuccess(SpecialTopicResourceDetailList itemsBean) {
        dimissDialog();
        List<SpecialTopicResourceDetailList.ItemBean> itemBeans = new ArrayList<>();
        // A null data list leaves itemBeans empty, and that empty list still replaces whatever the
        // adapter showed.
        if(itemsBean.getData()!=null){
            for (int i=0;i<itemsBean.getData().size();i++){
                SpecialTopicResourceDetailList.ItemBean itemBean = itemsBean.getData().get(i);
                // Categories whose type name contains "盲文" are left out. A null type name is kept
                // and handled by the click handler.
                if(itemBean.getTypeName()==null||!itemBean.getTypeName().contains("盲文")){ //排除盲文分类
                    itemBeans.add(itemBean);
                }
            }
        }

        // Always replaces the whole list, since this screen loads all categories in one request
        // with no paging.
        adapter.setNewData(itemBeans);
    }
}

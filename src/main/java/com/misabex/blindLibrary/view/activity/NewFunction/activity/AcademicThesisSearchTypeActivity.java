/*
 * Shows the categories that a search keyword falls into and opens the result list of the chosen
 * one. initData shows a loading dialog and asks AcademicThesisTypeInfoApi for the categories of
 * the searchKeywords extra. The API answers through onAcademicThesisTypeInfoSuccess or
 * onAcademicThesisTypeInfoError, and each closes the dialog. Categories with zero records are
 * dropped before they are shown. A failure shows a network-error view, and tapping it runs
 * initData again.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.content.Intent;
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

import com.misabex.blindLibrary.NewFunction.httpApi.AcademicThesisTypeInfoApi;
import com.misabex.blindLibrary.NewFunction.request.AcademicThesisTypeList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.AcademicThesisSearchTypeBean;
import com.misabex.blindLibrary.view.activity.NewFunction.adapter.AcademicThesisSearchTypeAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学术论文类型搜索列表
 */
public class AcademicThesisSearchTypeActivity extends BaseActivity implements AcademicThesisTypeInfoApi.AcademicThesisTypeInfoView {


    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.rv_academic_thesis_search_type_list)
    RecyclerView rvAcademicThesisSearchTypeList;

    private AcademicThesisSearchTypeAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_thesis_search_type_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "学术论文搜索分类");

        initView();
        initData();
    }

    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAcademicThesisSearchTypeList.setLayoutManager(manager);

        // Starts with no data; rows arrive only from the success callback.
        adapter = new AcademicThesisSearchTypeAdapter(null);
        rvAcademicThesisSearchTypeList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a stored user name, the tap only opens the login screen, and the
                // category opens only when the user taps it again.
                if (UserLocalManager.getUserName(mContext) == null) {
                    //跳转登录页面
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    AcademicThesisSearchTypeBean item = (AcademicThesisSearchTypeBean) adapter.getItem(position);
                    Intent intent = new Intent(AcademicThesisSearchTypeActivity.this, AcademicThesisListActivity.class);
                    // Passes on the keyword this screen was started with, together with the chosen
                    // category's type name and title.
                    intent.putExtra("searchKeywords", getIntent().getStringExtra("searchKeywords"));
                    intent.putExtra("typeName", StringUtils.convertNullObjectToString(item.getTypeName(), ""));
                    intent.putExtra("title", item.getTitle());
                    startActivity(intent);
                }
            }
        });

        // Inflated once and reused as the adapter's empty view on both failure paths; tapping it
        // repeats the request.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    private void initData() {

        showLoadingDialog();

        //获取网路请求，学术论文分类列表
        new AcademicThesisTypeInfoApi(this).getAcademicThesisTypeInfo(getIntent().getStringExtra("searchKeywords"));
    }

    private List<AcademicThesisSearchTypeBean> changeNetwordDataToViewBean(List<AcademicThesisTypeList.ItemsBean> itemsBeanList) {

        List<AcademicThesisSearchTypeBean> tmpResultBCCList = new ArrayList<>();
        // Items with record counts 5, 0 and 2, for example, give two rows in their original order.
        for (int i = 0; i < itemsBeanList.size(); i++) {
            AcademicThesisTypeList.ItemsBean itemsBean = itemsBeanList.get(i);
            //如果查询数量为0,则不显示
            if (itemsBean.getRecordCount() != 0) {
                AcademicThesisSearchTypeBean tmpBcc;
                tmpBcc = new AcademicThesisSearchTypeBean();
                tmpBcc.setTitle(itemsBean.getTitle());
                tmpBcc.setNumber(itemsBean.getRecordCount());
                // The type name passed on later comes from the item's chapter number.
                tmpBcc.setTypeName(itemsBean.getChapterNumber());
                tmpResultBCCList.add(tmpBcc);
            }
        }

        return tmpResultBCCList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    @Override
    public void onAcademicThesisTypeInfoError(String errorinfo) {
        dimissDialog();
        // Sets the retry view before the error dialog appears, so a tap on it can repeat the
        // request.
        adapter.setEmptyView(emptyView);
        showFallDialog(errorinfo);
    }

    @Override
    public void onAcademicThesisTypeInfoSuccess(List<AcademicThesisTypeList.ItemsBean> newsBeanList) {
        dimissDialog();
        // Any exception while converting, such as from a null list, falls back to the retry view
        // instead of crashing, and the adapter keeps whatever rows it had.
        try {
            List<AcademicThesisSearchTypeBean> tmpDataBean = changeNetwordDataToViewBean(newsBeanList);

            adapter.setNewData(tmpDataBean);

        } catch (Exception e) {
            adapter.setEmptyView(emptyView);
        }

    }
}

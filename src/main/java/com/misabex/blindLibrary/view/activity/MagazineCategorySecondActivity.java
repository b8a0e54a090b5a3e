/*
 * Shows the sublevels of one magazine category without any network request. The category bean
 * arrives in the starting intent from the first-level screen, and its sublevels fill the list.
 * Tapping a sublevel opens the magazine list with its id, its name and an extended full name.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetMagazineCategroyBean;
import com.misabex.blindLibrary.model.adapter.MagazineCategorySecondAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MagazineCategorySecondActivity extends BaseActivity {


    @BindView(R.id.rv_magazine_category)
    RecyclerView recyclerView;

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;  //通用头部右侧按钮   播放动画

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon; //通用头部标题view

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon; //传统 toolbar

    private MagazineCategorySecondAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_category); //设置布局
        ButterKnife.bind(this);//控件绑定

        // The title comes from the categoryName extra set by the first-level screen.
        String categoryName = getIntent().getStringExtra("categoryName");  //传过来获取标题
        setCommonBackToolBar(toolbarCommon, tvTitleCommon,categoryName); //共通头部

        initView();
        // initData must follow initView, because it fills the adapter that initView creates.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MagazineCategorySecondAdapter(null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
                // Items here are sublevels, so every tap goes straight to the magazine list; this
                // screen offers no deeper level.
                GetMagazineCategroyBean.DataBean.SublevelsBean bean = (GetMagazineCategroyBean.DataBean.SublevelsBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("categoryId", bean.getId() + "");
                bundle.putString("categoryName", bean.getName());
                // Extends the incoming full name: 期刊杂志-A with sublevel B gives 期刊杂志-A-B.
                bundle.putString("CategoryFullName", getIntent().getStringExtra("CategoryFullName") + "-" + bean.getName());

                startIntnetActivity(MagazineListActivity.class, bundle);
            }
        });
    }

    private void initData() {
        GetMagazineCategroyBean.DataBean bean = (GetMagazineCategroyBean.DataBean) getIntent().getSerializableExtra("GetMagazineCategroyBean");
        // The first-level screen opens this one only for beans with sublevels, so the list is
        // normally filled; otherwise it stays empty, since no empty view is set here.
        if (bean.getSublevels() != null && bean.getSublevels().size() > 0) {
            adapter.setNewData(bean.getSublevels());
        }
    }
}

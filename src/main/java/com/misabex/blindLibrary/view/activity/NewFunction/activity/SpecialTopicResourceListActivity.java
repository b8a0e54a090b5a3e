/*
 * Shows a vertical list of the entries inside one special-topic category handed over by the
 * previous screen, and opens an audio or video detail screen when an entry is tapped. onCreate
 * first binds the views, then prepData reads the category from the "DATA" extra and sets the back
 * toolbar title to its type name, and then initView fills the list from that same category's child
 * list. The type name kept by prepData also decides, on each tap, which detail screen starts, so
 * prepData must run before initView. onResume refreshes the right toolbar icon through the base
 * class.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceDetailList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.adapter.SpecialTopicResourceListAdapter;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 专题资源列表
 */
public class SpecialTopicResourceListActivity extends BaseActivity {
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    /**
     * Right toolbar icon, handed to the base class on every resume.
     */
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_special_topic_resource_list)
    RecyclerView rvSpecialTopicResourceList;

    /**
     * Created in initView with no data, then filled from the category's child list.
     */
    private SpecialTopicResourceListAdapter adapter;

    /**
     * Category read from the "DATA" extra; its type name and child list drive the title, the rows
     * and the tap routing.
     */
    SpecialTopicResourceDetailList.ItemBean mData;
    /**
     * Copied from mData in prepData; it stays null when the extra is absent.
     */
    private String mTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic_resource_list);
        // Must follow setContentView so the bound IDs resolve in the inflated layout; prepData and
        // initView both use the bound views.
        ButterKnife.bind(this);
        prepData();
        initView();
    }

    private void prepData() {
        mData = (SpecialTopicResourceDetailList.ItemBean) getIntent().getSerializableExtra("DATA");
        if (mData != null) {
            mTypeName = mData.getTypeName();
            // The title is set only when a category was passed in.
            setCommonBackToolBar(toolbarCommon, tvTitleCommon, mTypeName);
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSpecialTopicResourceList.setLayoutManager(manager);

        adapter = new SpecialTopicResourceListAdapter(null);
        // The adapter is built empty and then given the category's child list through setNewData.
        adapter.setNewData(mData.getTypeDataList());
        rvSpecialTopicResourceList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the field: it is the tapped child entry, not the category.
                SpecialTopicResourceDetailList.ChildBean mData = (SpecialTopicResourceDetailList.ChildBean) adapter.getItem(position);
                if (mData != null) {
                    // Routing is by substring of the category's type name, tested in this order: a
                    // name containing "有声" opens the audio screen with dbCode "SOUND1", one
                    // containing "视频" opens the video screen with "VIDEO1", and any other name
                    // does nothing. A name holding both substrings goes to audio.
                    if (mTypeName.contains("有声")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("dbCode", "SOUND1");
                        bundle.putString("sysId", mData.getSysId());
                        bundle.putString("IMGURL", mData.getImageUrl());
                        startIntnetActivity(AudioDetailActivity.class, bundle);
                    } else if (mTypeName.contains("视频")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("dbCode", "VIDEO1");
                        bundle.putString("sysId", mData.getSysId());
                        bundle.putString("IMGURL", mData.getImageUrl());
                        // Only the video screen receives this entrance-type extra.
                        bundle.putString("entranceType", "entranceTypeChapter");
                        startIntnetActivity(VideoDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the icon is refreshed each time the screen returns to the
        // foreground.
        setIsPlaying(ivCommonRight);
    }
}

/*
 * Lists the downloaded chapters of one resource, read from the local download store by the SysId
 * extra. Tapping a chapter opens a player chosen by the ResType extra. initView must run before
 * initData because it sets sysId and creates the adapter that initData fills. The title comes from
 * the Title extra.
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
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.adapter.DownloadedChapterAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DownloadChapterListActivity extends BaseActivity {
    private DownloadedChapterAdapter adapter;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapterList;
    private String sysId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_chapter_list);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("Title"));
        initView();
        initData();
    }

    /**
     * This override only delegates to the base class.
     */
    @Override
    public void setIsPlaying(ImageView ivPlay) {
        super.setIsPlaying(ivPlay);
    }

    private void initView() {
        // sysId is read here because initData uses it to query the download store.
        sysId = getIntent().getStringExtra("SysId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapterList.setLayoutManager(manager);
        // The adapter starts with no data, so the list stays empty until initData supplies
        // chapters.
        adapter = new DownloadedChapterAdapter(null);
        rvChapterList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any current playback is stopped before a downloaded chapter is opened.
                App.getInstance().stopPlaying();//先把正在播放的停止
                DownLoadChapter data = (DownLoadChapter) adapter.getItem(position);
                // A ResType of 1 opens the audio player and 3 opens the video player, both with
                // the chapter name and local file path. A ResType of 6 passes the chapter id as
                // trackId. Any other value, including the default 0 when the extra is missing,
                // starts no player.
                int ResType = getIntent().getIntExtra("ResType", 0);
                if (ResType == 1) {//播有声书
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("title", data.getChapterName());
                    bundle.putString("audioUrl", data.getLocalFilePath());
                    startIntnetActivity(AudioPlayingForDownloadActivity.class, bundle);
                } else if (ResType == 2) {//播有声期刊

                } else if (ResType == 3) {//有视频电子报
                    Bundle bundle3 = new Bundle();//创建Bundle对象
                    bundle3.putString("title", data.getChapterName());
                    bundle3.putString("audioUrl", data.getLocalFilePath());
                    startIntnetActivity(VideoPlayingForDownloadActivity.class, bundle3);
                } else if (ResType == 6) {//播听言听语
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("trackId", data.getChapterId());
                    startIntnetActivity(TingAlbumPlayingForDownloadActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 加载我的下载章节数据
     */
    private void initData() {
        // A null or empty result leaves the adapter's list empty.
        List<DownLoadChapter> downLoadChapters = DownloadDBTools.getDownloadedChapterWithSysId(sysId);
        if (downLoadChapters != null && downLoadChapters.size() > 0) {
            adapter.setNewData(downLoadChapters);
        }
    }
}

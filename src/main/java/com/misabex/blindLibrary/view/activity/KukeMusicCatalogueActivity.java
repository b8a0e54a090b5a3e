/*
 * Shows a chapter list passed in the starting intent and returns the tapped position to the
 * caller. initView reads the list from the "chapterList" extra and the index to mark from
 * "selectPos", then fills the adapter. A tap sets result code 2, puts the position under
 * "posSelect" and closes the screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.adapter.KukeMusicPlayerChapterAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.List;

/**
 * 酷客音乐目录界面：选择后返回所选位置
 */
public class KukeMusicCatalogueActivity extends BaseActivity {

    @BindView(R.id.rv_kuke_music_catalogue)
    RecyclerView rvKukeMusicCatalogue;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;

    private KukeMusicPlayerChapterAdapter adapter;
    private List<KukeCatalogueDetailsBean.SingleBean> txtChapterList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuke_music_catalogue);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "目录");
        initView();
    }

    private void initView() {
        // The extra must hold a serializable List of SingleBean; if it is absent, null reaches
        // setNewData.
        txtChapterList = (List<KukeCatalogueDetailsBean.SingleBean>) getIntent().getSerializableExtra("chapterList");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvKukeMusicCatalogue.setLayoutManager(manager);

        adapter = new KukeMusicPlayerChapterAdapter(null);
        adapter.setNewData(txtChapterList);
        // Without a "selectPos" extra, index 1 is the one marked.
        adapter.setChapterIndex(getIntent().getIntExtra("selectPos", 1));
        rvKukeMusicCatalogue.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent();
            // The caller gets the choice only by checking for result code 2 and reading
            // "posSelect" from the returned intent.
            intent.putExtra("posSelect", i);
            setResult(2, intent);
            // Closing right after setResult sends the result back at once, so one tap both picks
            // and leaves.
            finish();
        });
    }

}

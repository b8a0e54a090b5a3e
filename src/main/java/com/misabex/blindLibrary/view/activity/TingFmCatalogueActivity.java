/*
 * Lists the chapters passed in the launching intent and hands the tapped position back to the
 * caller as an activity result. The list comes from the serializable extra chapterList, and the
 * highlighted chapter comes from selectPos. A tap returns result code 2 with the index under
 * posSelect and closes the screen.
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
import com.misabex.blindLibrary.model.TingFmAlbumListBean;
import com.misabex.blindLibrary.model.adapter.TingFmPlayerChapterAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.List;

public class TingFmCatalogueActivity extends BaseActivity {
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;

    @BindView(R.id.rv_ting_fm_catalogue)
    RecyclerView rvTingFmCatalogue;
    private TingFmPlayerChapterAdapter adapter;
    private List<TingFmAlbumListBean> txtChapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_fm_catalogue);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "目录");
        initView();
    }

    private void initView() {
        txtChapterList = (List<TingFmAlbumListBean>) getIntent().getSerializableExtra("chapterList");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTingFmCatalogue.setLayoutManager(manager);
        adapter = new TingFmPlayerChapterAdapter(null);
        adapter.setNewData(txtChapterList);
        // Without a selectPos extra, the adapter's chapter index is 1.
        adapter.setChapterIndex(getIntent().getIntExtra("selectPos", 1));
        rvTingFmCatalogue.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The position is the row's index in the displayed list; for example, tapping the
            // third row returns 2.
            intent.putExtra("posSelect", position);
            // The caller must check for result code 2 and the key posSelect; leaving with back
            // sets no result intent, so the caller gets no position.
            setResult(2, intent);
            finish();
        });
    }
}

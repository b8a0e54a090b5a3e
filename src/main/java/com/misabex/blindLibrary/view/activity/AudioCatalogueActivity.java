/*
 * Reads the chapters and the current index from the launching Intent into an
 * AudioPlayerChapterAdapter shown in a vertical RecyclerView. Tapping an item ends the activity
 * with that item's position as the result. Leaving by Back sets no result here.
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
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.misabex.blindLibrary.model.adapter.AudioPlayerChapterAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.List;

/**
 * 音频播放页（有声读物、中信听书）的目录：列出 "chapterList"，正在播放的一章已标记为选中；
 * 点选后以结果码 2 返回 "posSelect"。
 */
public class AudioCatalogueActivity extends BaseActivity {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.rv_audio_catalogue)
    RecyclerView rvAudioCatalogue;

    private AudioPlayerChapterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_catalogue);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "目录");
        initView();
    }

    private void initView() {
        // The caller must put a serializable List of BookReaderCatalogueBean under "chapterList".
        // A missing extra yields null, which goes to the adapter as is.
        List<BookReaderCatalogueBean> chapterList = (List<BookReaderCatalogueBean>) getIntent().getSerializableExtra("chapterList");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvAudioCatalogue.setLayoutManager(manager);
        adapter = new AudioPlayerChapterAdapter(chapterList);
        rvAudioCatalogue.setAdapter(adapter);
        // 打开时停在正在播放的章节
        rvAudioCatalogue.scrollToPosition(getIntent().getIntExtra("selectPos", 0));

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent();
            // The position is returned under "posSelect", a different key from the "selectPos" the
            // caller sent in.
            intent.putExtra("posSelect", position);
            // The result code is 2 rather than RESULT_OK (-1), so the caller must test for 2 to
            // recognise a choice.
            setResult(2, intent);
            finish();
        });
    }
}

/*
 * Lists the downloaded chapters, with each row in item_downloaded_chapter showing only the chapter
 * name and no highlight or sizing.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DownloadedChapterAdapter extends BaseQuickAdapter<DownLoadChapter, BaseViewHolder> {

    public DownloadedChapterAdapter(List<DownLoadChapter> beans) {
        super(R.layout.item_downloaded_chapter, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadChapter item) {
        final BaseViewHolder tempHelper = helper;
        TextView tvName = (TextView) tempHelper.getView(R.id.tv_chaptername);
        // Only the name is bound, so all other row appearance comes from the layout.
        tvName.setText(item.getChapterName());
    }
}

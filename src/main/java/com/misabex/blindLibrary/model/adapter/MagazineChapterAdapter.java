/*
 * Shows each BookChapterBean as a single text row in item_chapter, containing just its title.
 * Unlike KukeMusicChapterAdapter, it has no tablet resizing.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MagazineChapterAdapter extends BaseQuickAdapter<BookChapterBean, BaseViewHolder> {
    public MagazineChapterAdapter(List<BookChapterBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookChapterBean item) {
        helper.setText(R.id.tv_chaptername, item.getTitle());
    }
}

/*
 * Shows TingFmAlbumListBean entries as chapter rows in item_book_chapter. One row, chosen by the
 * caller through setChapterIndex, is highlighted, and the collection icon is always hidden.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.TingFmAlbumListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TingFmPlayerChapterAdapter extends BaseQuickAdapter<TingFmAlbumListBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * until setChapterIndex is called.
     */
    private int mSelectChapterIndex;

    public TingFmPlayerChapterAdapter(List<TingFmAlbumListBean> data) {
        super(R.layout.item_book_chapter, data);
    }

    /**
     * Only stores the index; rows pick up the new value the next time they are bound.
     */
    public void setChapterIndex(int index) {
        mSelectChapterIndex = index;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TingFmAlbumListBean item) {
        TextView name = helper.getView(R.id.tv_chaptername);
        String chapterName = item.getMusicname();
        name.setText(chapterName);
        //被选中的章节高亮
        if (helper.getAdapterPosition() == mSelectChapterIndex) {
            name.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            name.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }
        ImageView collection = helper.getView(R.id.iv_collection);
        collection.setVisibility(View.GONE);
    }
}

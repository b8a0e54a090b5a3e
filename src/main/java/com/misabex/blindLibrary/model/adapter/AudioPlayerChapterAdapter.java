/*
 * Lists chapters (BookReaderCatalogueBean) in the audio player and highlights the selected one in
 * color. The row layout also holds a collection icon, which this adapter always hides.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudioPlayerChapterAdapter extends BaseQuickAdapter<BookReaderCatalogueBean, BaseViewHolder> {
    public AudioPlayerChapterAdapter(List<BookReaderCatalogueBean> data) {
        super(R.layout.item_book_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookReaderCatalogueBean item) {
        TextView tvChapterName = helper.getView(R.id.tv_chaptername);
        tvChapterName.setText(item.getName());
        // Both branches set a color, because a recycled row that was once selected would otherwise
        // keep the highlight.
        if (item.isSelect()) {
            tvChapterName.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            tvChapterName.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        // This list never shows the collection icon from the shared chapter layout.
        ivCollection.setVisibility(View.GONE);
    }
}

/*
 * Renders each catalogue entry as a row in item_book_chapter that shows its name, and colors the
 * text by the entry's select flag so that the selected chapter stands apart from the rest.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookReaderChapterAdapter extends BaseQuickAdapter<BookReaderCatalogueBean, BaseViewHolder> {

    public BookReaderChapterAdapter(List<BookReaderCatalogueBean> beans) {
        super(R.layout.item_book_chapter, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookReaderCatalogueBean item) {
        final BaseViewHolder tempHelper = helper;
        TextView tvName = tempHelper.getView(R.id.tv_chaptername);
        tvName.setText(item.getName());
        // Both branches set a color explicitly because a recycled row would otherwise keep the
        // color of the item it showed before.
        if (item.isSelect()) {
            tvName.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            tvName.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }
    }
}

/*
 * Builds the chapter rows of a reader's table of contents from TxtChapter items in item_category.
 * Each row gets a leading icon from either the load or the unload selector, the chapter title, and
 * a selected state. The selected state also switches the text colour between color_ec4a48 and
 * black.
 */
package com.misabex.blindLibrary.model.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.page.TxtChapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadCategoryAdapter extends BaseQuickAdapter<TxtChapter, BaseViewHolder> {

    public ReadCategoryAdapter(List<TxtChapter> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxtChapter item) {
        Drawable loadIc = null;
        String bookId = item.getBookId();
        String link = item.getLink();
        // The unload selector is used only when a link exists and bookId is null. A null link, or
        // a link together with a bookId, gives the load selector. Example: link "x" with bookId
        // null shows unload, while link null with any bookId shows load.
        if (link == null) {//link为空
            loadIc = ContextCompat.getDrawable(mContext, R.drawable.selector_category_load);
        } else {//link不为空，按bookId区分
            if (bookId != null) {
                loadIc = ContextCompat.getDrawable(mContext, R.drawable.selector_category_load);
            } else {
                loadIc = ContextCompat.getDrawable(mContext, R.drawable.selector_category_unload);
            }
        }

        TextView mTvTitle = (TextView) helper.getView(R.id.category_tv_chapter);
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(loadIc, null, null, null);
        mTvTitle.setSelected(item.isSelect());
        mTvTitle.setText(item.getTitle());
        if (item.isSelect()) {
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_ec4a48));
        } else {
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }
}

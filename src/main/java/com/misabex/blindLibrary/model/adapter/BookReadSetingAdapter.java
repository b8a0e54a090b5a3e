/*
 * Shows reading settings as rows of a setting type and its current value, both taken straight from
 * BookReadSetingBean.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.BookReadSetingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookReadSetingAdapter extends BaseQuickAdapter<BookReadSetingBean, BaseViewHolder> {
    public BookReadSetingAdapter(List<BookReadSetingBean> data) {
        super(R.layout.item_book_read_setting, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookReadSetingBean item) {
        // Both texts are set on each bind, so a recycled row never keeps an older value.
        helper.setText(R.id.tv_setting_type, item.getType());
        helper.setText(R.id.tv_setting_value, item.getValue());
    }
}

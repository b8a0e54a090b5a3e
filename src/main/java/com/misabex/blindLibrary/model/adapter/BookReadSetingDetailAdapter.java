/*
 * Lists the options for one reading setting and marks the selected one. That row is recolored,
 * shows a check icon, and has ITEM_CHANGED appended to its text.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.BookReadSetingDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookReadSetingDetailAdapter extends BaseQuickAdapter<BookReadSetingDetailBean, BaseViewHolder> {

    /**
     * A suffix appended only to the selected option's text. It starts with two spaces that
     * separate it from the value.
     */
    private static final String ITEM_CHANGED = "  已选择";

    public BookReadSetingDetailAdapter(List<BookReadSetingDetailBean> data) {
        super(R.layout.item_book_read_setting_detail, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookReadSetingDetailBean item) {
        TextView tv = helper.getView(R.id.tv_seting);
        ImageView iv = helper.getView(R.id.iv_seting_select);
        // Every branch resets the color, icon and text, because recycled rows would otherwise keep
        // an earlier row's selection.
        if (item.isSelect()) {
            tv.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
            iv.setVisibility(View.VISIBLE);
            tv.setText(item.getValue() + ITEM_CHANGED);
        } else {
            tv.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
            // INVISIBLE keeps the icon's space, so text in unselected rows lines up with text in
            // selected ones.
            iv.setVisibility(View.INVISIBLE);
            tv.setText(item.getValue());
        }
    }
}

/*
 * Lists an ebook's chapter names (GetEbookDetailBean.ItemsBean.ChapterListBean) in the
 * item_chapter layout, with larger text on tablets.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetEbookDetailBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookChapterAdapter extends BaseQuickAdapter<GetEbookDetailBean.ItemsBean.ChapterListBean, BaseViewHolder> {
    public BookChapterAdapter(List<GetEbookDetailBean.ItemsBean.ChapterListBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetEbookDetailBean.ItemsBean.ChapterListBean item) {
        helper.setText(R.id.tv_chaptername, item.getChapterName());
        TextView tv = helper.getView(R.id.tv_chaptername);
        // Only tablets are changed, to 20sp. Phones keep the layout's size.
        if (DeviceUtil.isTabletDevice(tv.getContext())) {
            tv.setTextSize(20);
        }
    }
}

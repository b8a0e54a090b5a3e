/*
 * Lists video sub-items for download selection in item_book_chapter_download. Each row shows the
 * title and a checkbox driven by the item's isSelect flag.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetVideoDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoChapterDownloadAdapter extends BaseQuickAdapter<GetVideoDetailBean.ItemsBean.SubItemListBean, BaseViewHolder> {

    public VideoChapterDownloadAdapter(List<GetVideoDetailBean.ItemsBean.SubItemListBean> data) {
        super(R.layout.item_book_chapter_download, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetVideoDetailBean.ItemsBean.SubItemListBean item) {
        TextView name = helper.getView(R.id.tv_chaptername);
        name.setText(item.getTitle());
        CheckBox checkBox = helper.getView(R.id.cb_downloadcheck);
        // The checkbox only reflects the bean and takes no clicks itself, so changing the
        // selection means updating isSelect and rebinding the row.
        checkBox.setChecked(item.isSelect());
        //去掉checkbox的点击响应，变为只是显示状态
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
    }
}

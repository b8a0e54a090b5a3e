/*
 * Shows each collected chapter as a single title row in item_chapter_collection and enlarges the
 * title to 20 sp on tablets.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChapterCollectionAdapter extends BaseQuickAdapter<CollectDataListBean.ItemsBean, BaseViewHolder> {

    public ChapterCollectionAdapter(List<CollectDataListBean.ItemsBean> beans) {
        super(R.layout.item_chapter_collection, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectDataListBean.ItemsBean item) {

        final BaseViewHolder tempHelper = helper;
        // A collected chapter's displayed name comes from the item's title field.
        tempHelper.setText(R.id.tv_chapter_name, item.getTitle());
        TextView tvChapterName = tempHelper.getView(R.id.tv_chapter_name);
        // Only tablets get a size here, so phones keep the text size defined in the layout.
        if (DeviceUtil.isTabletDevice(tvChapterName.getContext())) {
            tvChapterName.setTextSize(20);
        }
    }
}

/*
 * Shows the titles of an audio item's sub-items (GetAudioDetailBean.SubItemListBean) as a simple
 * chapter list in the item_chapter layout, with larger text on tablets.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudioChapterAdapter extends BaseQuickAdapter<GetAudioDetailBean.SubItemListBean, BaseViewHolder> {
    public AudioChapterAdapter(List<GetAudioDetailBean.SubItemListBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetAudioDetailBean.SubItemListBean item) {
        helper.setText(R.id.tv_chaptername, item.getTitle());
        TextView tv = helper.getView(R.id.tv_chaptername);
        // Only tablets are set to 20sp. Phones keep the text size defined in item_chapter.
        if (DeviceUtil.isTabletDevice(tv.getContext())) {
            tv.setTextSize(20);
        }
    }
}

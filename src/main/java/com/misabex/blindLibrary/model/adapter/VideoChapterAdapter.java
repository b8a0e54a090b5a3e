/*
 * Shows the sub-items of a video detail as chapter rows in item_chapter. Text is larger on
 * tablets, and items whose isSelect flag is set get a highlight color.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.GetVideoDetailBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoChapterAdapter extends BaseQuickAdapter<GetVideoDetailBean.ItemsBean.SubItemListBean, BaseViewHolder> {
    public VideoChapterAdapter(List<GetVideoDetailBean.ItemsBean.SubItemListBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetVideoDetailBean.ItemsBean.SubItemListBean item) {
        TextView name = helper.getView(R.id.tv_chaptername);
        Context context = name.getContext();
        // 18 sp on tablets; other devices keep the layout's size.
        if (DeviceUtil.isTabletDevice(context)) {
            name.setTextSize(18);
        }
        name.setText(item.getTitle());
        // Both branches set a color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if (item.isSelect()) {
            name.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            name.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }
    }
}

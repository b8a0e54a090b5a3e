/*
 * Lists the chapters of a GetZxsyEbookDetailBean in item_chapter. Each row shows the chapter name,
 * with the text raised to 18 sp on tablets.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetZxsyEbookDetailBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZxsyBookChapterAdapter extends BaseQuickAdapter<GetZxsyEbookDetailBean.ChapterListBean, BaseViewHolder> {


    public ZxsyBookChapterAdapter(List<GetZxsyEbookDetailBean.ChapterListBean> data) {
        super(R.layout.item_chapter, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, GetZxsyEbookDetailBean.ChapterListBean item) {
        helper.setText(R.id.tv_chaptername, item.getChapterName());
        TextView name = helper.getView(R.id.tv_chaptername);
        // Other devices keep the size defined in item_chapter; the 18 sp matches
        // VideoChapterAdapter's tablet size.
        if (DeviceUtil.isTabletDevice(name.getContext())) {
            name.setTextSize(18);
        }
    }
}

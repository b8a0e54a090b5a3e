/*
 * Binds each reading-history entry to a row of item_readinghistory. The row shows the book title,
 * a resource-type label picked from getResType(), a reading-progress line, and a cover loaded
 * through GlideBookImageLoader. setTextSize runs last on every bind and applies tablet or phone
 * text sizes.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadingHistoryListAdapter extends BaseQuickAdapter<ReadingHistoryDataListBean.ItemsBean, BaseViewHolder> {

    public ReadingHistoryListAdapter(List<ReadingHistoryDataListBean.ItemsBean> data) {
        super(R.layout.item_readinghistory, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReadingHistoryDataListBean.ItemsBean item) {
        // This starting label is kept only for types 9 and 10, whose cases break without
        // assigning. Types 1 to 4, 6, 8, 11 and 12 map to their own labels, and every other value,
        // such as 5 or 7, yields an empty label.
        String resourcesType = "中信书院";
        switch (item.getResType()) {
            case 1:
                resourcesType = "有声读物";
                break;
            case 2:
                resourcesType = "电子图书";
                break;
            case 3:
                resourcesType = "视频课程";
                break;
            case 4:
                resourcesType = "期刊杂志";
                break;
            case 6:
                resourcesType = "喜马拉雅";
                break;
            case 8:
                resourcesType = "云听";
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                resourcesType = "酷客音乐";
                break;
            case 12:
                resourcesType = "听听FM";
                break;
            default:
                resourcesType = "";
                break;
        }

        /*
        1：有声读物
        2：电子图书
        3：视频课程
        4：期刊杂志
         */
        helper.setText(R.id.tv_name, item.getBookTitle());
        helper.setText(R.id.tv_category_name, resourcesType);
        // The chapter index is shown plus one, so index 0 reads as chapter 1 and index 4 as
        // chapter 5.
        helper.setText(R.id.tv_lastchapterindex, "阅读进度：" + (item.getLastChapterIndex() + 1) + "章");
        ImageView iv_resources = ((ImageView) helper.getView(R.id.iv_resources));
        GlideBookImageLoader.loadBookImage(mContext, item.getCoverUrl(), iv_resources);
        setTextSize(helper);

    }

    /**
     * Sizes come in tablet/phone pairs: title 19 or 14, type label 17 or 12, progress 16 or 12.
     * isTabletDevice is asked three times, each time with the title view's context.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_category_name = (TextView) helper.getView(R.id.tv_category_name);
        TextView tv_lastchapterindex = (TextView) helper.getView(R.id.tv_lastchapterindex);
        Context context = tv_name.getContext();
        tv_name.setTextSize(DeviceUtil.isTabletDevice(context) ? 19:14);
        tv_category_name.setTextSize(DeviceUtil.isTabletDevice(context) ? 17:12);
        tv_lastchapterindex.setTextSize(DeviceUtil.isTabletDevice(context) ? 16 :12);
    }
}

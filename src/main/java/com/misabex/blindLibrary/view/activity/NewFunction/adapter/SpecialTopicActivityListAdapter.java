/*
 * Binds each special-topic activity to a row showing its title, date string and image, loaded
 * through GlideBookImageLoader. On tablets the title, the date and their left-hand labels are
 * enlarged to 20sp and the notice text to 18sp; phones keep the layout sizes.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.SpecialTopicActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题活动列表
 */
public class SpecialTopicActivityListAdapter extends BaseQuickAdapter<SpecialTopicActivityBean, BaseViewHolder> {


    public SpecialTopicActivityListAdapter(List<SpecialTopicActivityBean> data) {
        super(R.layout.item_special_topic_activity, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecialTopicActivityBean item) {
        //标题
        helper.setText(R.id.tv_title, item.getTitle());
        //活动时间
        helper.setText(R.id.tv_date, item.getDateStr());
        // The image is requested again on every bind, including for recycled rows.
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_activity));
        TextView title_left = helper.getView(R.id.tv_title_left);
        TextView title = helper.getView(R.id.tv_title);
        TextView date_left = helper.getView(R.id.tv_date_left);
        TextView date = helper.getView(R.id.tv_date);
        TextView tv_notice = helper.getView(R.id.tv_notice);
        // Only tablets change sizes here; the tablet check reads the title's context.
        if (DeviceUtil.isTabletDevice(title.getContext())) {
            title.setTextSize(20);
            title_left.setTextSize(20);
            date_left.setTextSize(20);
            date.setTextSize(20);
            tv_notice.setTextSize(18);
        }
    }
}

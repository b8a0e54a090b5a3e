/*
 * Binds each special-topic resource to a row showing its title and intro. Text sizes are set
 * explicitly on every bind: 18sp on tablets and 14sp otherwise, for both fields.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.adapter;

import android.content.Context;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.SpecialTopicResourceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题资源列表
 */
public class SpecialTopicResourceAdapter extends BaseQuickAdapter<SpecialTopicResourceBean, BaseViewHolder> {
    public SpecialTopicResourceAdapter(List<SpecialTopicResourceBean> data) {
        super(R.layout.item_special_topic_resource, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecialTopicResourceBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_intro, item.getIntro());
        setTextSize(helper);
    }

    /**
     * Both branches set a size, so the layout's own size is always overridden, unlike adapters
     * that only enlarge text on tablets.
     */
    private void setTextSize(BaseViewHolder helper){
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_intro = helper.getView(R.id.tv_intro);
        Context context = tv_title.getContext();
        tv_title.setTextSize(DeviceUtil.isTabletDevice(context) ? 18 : 14);
        tv_intro.setTextSize(DeviceUtil.isTabletDevice(context) ? 18 : 14);
    }
}

/*
 * Fills each row of a search result list with a title, an author line and a keyword line, then
 * sizes the three texts by device type.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.adapter;

import android.content.Context;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.AcademicThesisBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 海量文献检索结果列表：标题、作者、关键词
 */
public class AcademicThesisAdapter extends BaseQuickAdapter<AcademicThesisBean, BaseViewHolder> {

    public AcademicThesisAdapter(List<AcademicThesisBean> data) {
        // Every row inflates item_academic_thesis, and the list passed in becomes the adapter's
        // data.
        super(R.layout.item_academic_thesis, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AcademicThesisBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, "作者：" + item.getAuthor());
        helper.setText(R.id.tv_keywords, "关键词：" + item.getKeywords());
        // Runs after the texts are set on each bind; the sizes depend only on the device, not on
        // the item.
        setTextSize(helper);
    }

    private void setTextSize(BaseViewHolder helper) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvKeywords = helper.getView(R.id.tv_keywords);
        Context context = tvTitle.getContext();
        // Tablets get each field 2sp larger, as in the other list rows.
        tvTitle.setTextSize(DeviceUtil.isTabletDevice(context) ? 18 : 16);
        tvAuthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 14 : 12);
        tvKeywords.setTextSize(DeviceUtil.isTabletDevice(context) ? 14 : 12);
    }
}

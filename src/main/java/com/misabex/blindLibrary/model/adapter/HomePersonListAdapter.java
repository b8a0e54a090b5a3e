/*
 * Binds GetPersonalListBean.ItemsBean entries into item_homepersonlist rows: title, author,
 * abstract and a cover loaded by GlideBookImageLoader. It then sizes the labels by device type.
 * The binding matches HomeNewDataListAdapter, and only the font sizes differ.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetPersonalListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomePersonListAdapter extends BaseQuickAdapter<GetPersonalListBean.ItemsBean, BaseViewHolder> {
    public HomePersonListAdapter(List<GetPersonalListBean.ItemsBean> data) {
        super(R.layout.item_homepersonlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPersonalListBean.ItemsBean item) {
        helper.setText(R.id.tv_person_title, item.getTitle());
        helper.setText(R.id.tv_person_categroy, item.getAuthor());
        helper.setText(R.id.tv_abstract, item.getAbstract());
        ImageView coverImageView = helper.getView(R.id.iv_person_icon);
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), coverImageView);
        setTextSize(helper);
    }

    /**
     * The sizes here differ from HomeNewDataListAdapter. The phone title is 13 sp rather than 14,
     * and the tablet abstract is 22 sp rather than 21. The author label is the same in both, at 20
     * sp on a tablet and 10 sp on a phone.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_person_title = helper.getView(R.id.tv_person_title);
        TextView tv_person_categroy = helper.getView(R.id.tv_person_categroy);
        TextView tv_abstract = helper.getView(R.id.tv_abstract);
        Context context = tv_person_title.getContext();
        tv_person_title.setTextSize(DeviceUtil.isTabletDevice(context) ? 24 : 13);
        tv_person_categroy.setTextSize(DeviceUtil.isTabletDevice(context) ? 20 : 10);
        tv_abstract.setTextSize(DeviceUtil.isTabletDevice(context) ? 22 : 12);
    }

}

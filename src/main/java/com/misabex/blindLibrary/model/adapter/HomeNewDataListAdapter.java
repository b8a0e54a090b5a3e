/*
 * Binds each GetNewDataListBean.ItemsBean to a row of the shared item_homepersonlist layout,
 * showing its title, author, abstract and cover image. The cover goes through GlideBookImageLoader
 * rather than through Glide directly. After the text is set, setTextSize scales the three labels
 * up when DeviceUtil reports a tablet. HomePersonListAdapter uses the same layout and view ids,
 * but with slightly different sizes.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetNewDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeNewDataListAdapter extends BaseQuickAdapter<GetNewDataListBean.ItemsBean, BaseViewHolder> {
    public HomeNewDataListAdapter(List<GetNewDataListBean.ItemsBean> data) {
        super(R.layout.item_homepersonlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_person_title, item.getTitle());
        helper.setText(R.id.tv_person_categroy, item.getAuthor());
        helper.setText(R.id.tv_abstract, item.getAbstract());
        ImageView coverImageView = helper.getView(R.id.iv_person_icon);
        // The loader is given the context, the cover URL and the target view, and it fills the
        // view itself.
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), coverImageView);
        setTextSize(helper);
    }

    /**
     * The tablet check runs once for each label on every bind. The results in sp are: title 24 on
     * a tablet and 14 on a phone, author 20 and 10, abstract 21 and 12.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_person_title = helper.getView(R.id.tv_person_title);
        TextView tv_person_categroy = helper.getView(R.id.tv_person_categroy);
        TextView tv_abstract = helper.getView(R.id.tv_abstract);
        Context context = tv_person_title.getContext();
        tv_person_title.setTextSize(DeviceUtil.isTabletDevice(context) ? 24 : 14);
        tv_person_categroy.setTextSize(DeviceUtil.isTabletDevice(context) ? 20 : 10);
        tv_abstract.setTextSize(DeviceUtil.isTabletDevice(context) ? 21 : 12);
    }

}

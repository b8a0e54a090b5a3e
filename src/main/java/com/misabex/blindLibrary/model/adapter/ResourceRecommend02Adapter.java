/*
 * Fills item_booklist rows from ResourceRecommendList02Bean items. Unlike the 01 variant, the
 * intro text comes from getDis() rather than an abstract getter. Covers load through
 * GlideBookImageLoader, and setTextSize then applies tablet or phone sizes.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.ResourceRecommendList02Bean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceRecommend02Adapter extends BaseQuickAdapter<ResourceRecommendList02Bean.ItemsBean, BaseViewHolder> {

    public ResourceRecommend02Adapter(List<ResourceRecommendList02Bean.ItemsBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ResourceRecommendList02Bean.ItemsBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getDis());
        // No cast is written because BaseViewHolder.getView is generic and infers ImageView from
        // the assignment. A view of another type would fail with ClassCastException at this line.
        ImageView iv_booklist = helper.getView(R.id.iv_booklist);

        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), iv_booklist);
        setTextSize(helper);

    }

    /**
     * Tablet values are 24, 20 and 21, against 14, 10 and 12 on a phone, for the name, author and
     * intro.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_bookname = (TextView) helper.getView(R.id.tv_bookname);
        TextView tv_bookauthor = (TextView) helper.getView(R.id.tv_bookauthor);
        TextView tv_book_intro = (TextView) helper.getView(R.id.tv_book_intro);
        Context context = tv_bookname.getContext();
        tv_bookname.setTextSize(DeviceUtil.isTabletDevice(context)?24:14);
        tv_bookauthor.setTextSize(DeviceUtil.isTabletDevice(context)?20:10);
        tv_book_intro.setTextSize(DeviceUtil.isTabletDevice(context)?21:12);
    }
}

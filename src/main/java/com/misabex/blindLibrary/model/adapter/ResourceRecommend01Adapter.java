/*
 * Fills item_booklist rows from ResourceRecommendList01Bean items: title, author, abstract, and a
 * cover from getImageUrl() loaded by GlideBookImageLoader. It uses the same layout, view ids and
 * size scheme as the other item_booklist adapters here. Renaming tv_bookname, tv_bookauthor,
 * tv_book_intro or iv_booklist in that layout affects all of them.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.ResourceRecommendList01Bean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceRecommend01Adapter extends BaseQuickAdapter<ResourceRecommendList01Bean.ItemsBean, BaseViewHolder> {

    public ResourceRecommend01Adapter(List<ResourceRecommendList01Bean.ItemsBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ResourceRecommendList01Bean.ItemsBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getAbstract());
        ImageView iv_booklist = ((ImageView) helper.getView(R.id.iv_booklist));

        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), iv_booklist);

        setTextSize(helper);
    }

    /**
     * Sizes are set in both branches, tablet value first: 24/14 for the name, 20/10 for the
     * author, 21/12 for the intro. Example: on a phone the author line is 10, smaller than the
     * intro's 12.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_bookname = (TextView) helper.getView(R.id.tv_bookname);
        TextView tv_bookauthor = (TextView) helper.getView(R.id.tv_bookauthor);
        TextView tv_book_intro = (TextView) helper.getView(R.id.tv_book_intro);
        Context context = tv_bookname.getContext();
        tv_bookname.setTextSize(DeviceUtil.isTabletDevice(context) ? 24 : 14);
        tv_bookauthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 20 : 10);
        tv_book_intro.setTextSize(DeviceUtil.isTabletDevice(context) ? 21 : 12);
    }
}

/*
 * Binds each child entry of a special-topic category to a book-list row showing title, author,
 * abstract and a cover image loaded through GlideBookImageLoader. Text sizes are set on every
 * bind, in sp for tablet and other devices: title 16 and 14, author 12 and 10, abstract 14 and 12.
 * Each field is 2sp larger on tablets.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceDetailList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题资源详情列表
 */
public class SpecialTopicResourceListAdapter extends BaseQuickAdapter<SpecialTopicResourceDetailList.ChildBean, BaseViewHolder> {
    /**
     * SpecialTopicResourceListActivity passes null here and then supplies the rows through
     * setNewData.
     */
    public SpecialTopicResourceListAdapter(List<SpecialTopicResourceDetailList.ChildBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecialTopicResourceDetailList.ChildBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getAbstract());
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }

    /**
     * Each field gets a size in both branches, so the item_booklist layout's own sizes never
     * apply.
     */
    private void setTextSize(BaseViewHolder helper){
        TextView tv_bookname = helper.getView(R.id.tv_bookname);
        TextView tv_bookauthor = helper.getView(R.id.tv_bookauthor);
        TextView tv_book_intro = helper.getView(R.id.tv_book_intro);
        Context context = tv_bookname.getContext();
        tv_bookname.setTextSize(DeviceUtil.isTabletDevice(context) ? 16 : 14);
        tv_bookauthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 12 : 10);
        tv_book_intro.setTextSize(DeviceUtil.isTabletDevice(context) ? 14 : 12);
    }
}

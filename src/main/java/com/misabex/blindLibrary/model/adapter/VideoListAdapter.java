/*
 * Fills item_booklist rows for video entries: the title goes in the name slot, then the author,
 * the abstract as the intro, and the image loaded by GlideBookImageLoader. Text sizes are then
 * fixed per device type in setTextSize, using the same values as TingFmListAdapter.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetVideoDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<GetVideoDataListBean.ItemsBean, BaseViewHolder> {

    public VideoListAdapter(List<GetVideoDataListBean.ItemsBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetVideoDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        // Unlike TingFmListAdapter, this adapter never hides the author view, even when the author
        // is empty.
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getAbstract());
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }

    /**
     * Every view gets a size in both branches, so recycled rows never keep a stale size: tablets
     * get 24, 20 and 21 sp, other devices 14, 10 and 12 sp, for name, author and intro.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView book_name = helper.getView(R.id.tv_bookname);
        TextView book_author = helper.getView(R.id.tv_bookauthor);
        TextView book_intro = helper.getView(R.id.tv_book_intro);
        Context context = book_name.getContext();
        if (DeviceUtil.isTabletDevice(context)) {
            book_name.setTextSize(24);
        } else {
            book_name.setTextSize(14);
        }
        if (DeviceUtil.isTabletDevice(context)) {
            book_author.setTextSize(20);
        } else {
            book_author.setTextSize(10);
        }
        if (DeviceUtil.isTabletDevice(context)) {
            book_intro.setTextSize(21);
        } else {
            book_intro.setTextSize(12);
        }
    }

}

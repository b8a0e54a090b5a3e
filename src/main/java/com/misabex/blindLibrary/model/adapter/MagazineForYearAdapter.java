/*
 * Binds GetMagazineForYearBean.DataBean issues into item_booklist rows. The resource name goes in
 * the name field, the issue name in the author field, and the original cover image is loaded
 * through GlideBookImageLoader. The labels are then sized for the device. The tablet increase is
 * small compared with the book lists.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetMagazineForYearBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MagazineForYearAdapter extends BaseQuickAdapter<GetMagazineForYearBean.DataBean, BaseViewHolder> {
    public MagazineForYearAdapter(List<GetMagazineForYearBean.DataBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMagazineForYearBean.DataBean item) {
        helper.setText(R.id.tv_bookname, item.getResourceName());
        // The issue name is placed in the view that other item_booklist adapters use for the
        // author.
        helper.setText(R.id.tv_bookauthor, item.getIssueName());
        ImageView coverImageView = helper.getView(R.id.iv_booklist);
        GlideBookImageLoader.loadBookImage(mContext, item.getOriginalCover(), coverImageView);

        setTextSize(helper);
    }

    /**
     * The sizes in sp are: name 16 on a tablet and 14 on a phone, issue 12 and 10, intro 14 and
     * 12. This is a 2 sp step on tablets, where the Kuke list grows to 24/20/21.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_bookname = helper.getView(R.id.tv_bookname);
        TextView tv_bookauthor = helper.getView(R.id.tv_bookauthor);
        TextView tv_book_intro = helper.getView(R.id.tv_book_intro);
        Context context = tv_bookname.getContext();
        tv_bookname.setTextSize(DeviceUtil.isTabletDevice(context) ? 16 : 14);
        tv_bookauthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 12 : 10);
        tv_book_intro.setTextSize(DeviceUtil.isTabletDevice(context) ? 14 : 12);
    }
}

/*
 * Shows each book item in the item_booklist row. convert writes the title, author and abstract
 * into three text views, has GlideBookImageLoader fill the cover from the item's image URL, and
 * then calls setTextSize to size the three texts by device type. Every bind sets all three sizes,
 * so a recycled row never keeps sizes from an earlier bind.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetZxsyDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZxsyListAdapter extends BaseQuickAdapter<GetZxsyDataListBean.ItemsBean, BaseViewHolder> {
    public ZxsyListAdapter(List<GetZxsyDataListBean.ItemsBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetZxsyDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getAbstract());
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }
    /**
     * Sizes are in scaled pixels, with tablets near twice the phone size: title 24 against 14,
     * author 20 against 10, abstract 21 against 12.
     */
    private void setTextSize(BaseViewHolder helper){
        TextView bookName = helper.getView(R.id.tv_bookname);
        TextView bookAuthor = helper.getView(R.id.tv_bookauthor);
        TextView bookIntro = helper.getView(R.id.tv_book_intro);
        Context context=bookName.getContext();
        // isTabletDevice is asked three times per bind, each time with the same context.
        bookName.setTextSize(DeviceUtil.isTabletDevice(context)?24:14);
        bookAuthor.setTextSize(DeviceUtil.isTabletDevice(context)?20:10);
        bookIntro.setTextSize(DeviceUtil.isTabletDevice(context)?21:12);
    }
}

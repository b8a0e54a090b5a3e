/*
 * Binds ebook list results (GetEbookDataListBean.ItemsBean) to the book-list row. Each row gets a
 * title, author, abstract and a cover loaded through GlideBookImageLoader, and setTextSize then
 * applies phone or tablet font sizes, just as in the audio list adapter.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetEbookDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<GetEbookDataListBean.ItemsBean, BaseViewHolder> {
    public BookListAdapter(List<GetEbookDataListBean.ItemsBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetEbookDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getAbstract());
        // The cover is loaded from the item's image URL into the row's ImageView, using the
        // adapter's context.
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }

    /**
     * All three sizes are set on each bind, so recycled rows stay consistent. Tablets get 24, 20
     * and 21sp, and phones get 14, 10 and 12sp, for title, author and abstract.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tvBookName = helper.getView(R.id.tv_bookname);
        TextView tvBookAuthor = helper.getView(R.id.tv_bookauthor);
        TextView tvBookInfo = helper.getView(R.id.tv_book_intro);
        Context context = tvBookName.getContext();
        tvBookName.setTextSize(DeviceUtil.isTabletDevice(context) ? 24 : 14);
        tvBookAuthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 20 : 10);
        tvBookInfo.setTextSize(DeviceUtil.isTabletDevice(context) ? 21 : 12);
    }
}

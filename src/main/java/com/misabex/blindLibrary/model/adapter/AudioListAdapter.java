/*
 * Binds audio search or list results to the book-list row layout. Each row shows title, author,
 * abstract and a cover image loaded through GlideBookImageLoader, and setTextSize then applies a
 * phone or tablet set of font sizes.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetAudioDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudioListAdapter extends BaseQuickAdapter<GetAudioDataListBean.ItemsBean, BaseViewHolder> {
    public AudioListAdapter(List<GetAudioDataListBean.ItemsBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetAudioDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getAbstract());
        // The cover is loaded into the row's ImageView from the item's image URL, using the
        // adapter's context.
        GlideBookImageLoader.loadBookImage(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }

    /**
     * Sets all three text sizes on every bind, picking tablet or phone values. On a tablet the
     * title, author and abstract become 24, 20 and 21sp; on a phone they become 14, 10 and 12sp.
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

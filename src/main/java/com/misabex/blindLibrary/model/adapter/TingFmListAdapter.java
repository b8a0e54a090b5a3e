/*
 * Fills item_booklist rows for TingFmCatalogueBean albums with the album name, anchor name,
 * presentation text and a cover image loaded through GlideBookImageLoader. After the data is set,
 * setTextSize picks fixed sizes for the three text views depending on whether the device is a
 * tablet.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.TingFmCatalogueListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TingFmListAdapter extends BaseQuickAdapter<TingFmCatalogueListBean.TingFmCatalogueBean, BaseViewHolder> {

    public TingFmListAdapter(List<TingFmCatalogueListBean.TingFmCatalogueBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TingFmCatalogueListBean.TingFmCatalogueBean item) {
        helper.setText(R.id.tv_bookname, item.getAlbumname());

        // A null anchor name is shown as empty text.
        helper.setText(R.id.tv_bookauthor, item.getAnchor_name() != null ? item.getAnchor_name().toString() : "");
        helper.setText(R.id.tv_book_intro, item.getPresentation());
        // The author view is shown only when the anchor name is non-null and non-empty, so an
        // empty name hides it even though text was set.
        helper.setVisible(R.id.tv_bookauthor, item.getAnchor_name() != null && !item.getAnchor_name().isEmpty());
        GlideBookImageLoader.loadBookImage(mContext, item.getFile_url(), helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }

    /**
     * Both branches set a size for every view, so the result does not depend on what the recycled
     * view showed before: tablets get 24, 20 and 21 sp, other devices 14, 10 and 12 sp, for name,
     * author and intro.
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

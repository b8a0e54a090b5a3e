/*
 * Fills item_yun_ting_album_list rows with an album's title, short description and cover image,
 * then sets text sizes by device type. The cover is loaded through GlideBookImageLoader from the
 * album cover URL into the album_cover view.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.YunTingAlbumBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YunTingAlbumListAdapter extends BaseQuickAdapter<YunTingAlbumBean, BaseViewHolder> {

    public YunTingAlbumListAdapter(@Nullable List<YunTingAlbumBean> data) {
        super(R.layout.item_yun_ting_album_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YunTingAlbumBean item) {
        helper.setText(R.id.album_name, item.getAlbumTitle());
        helper.setText(R.id.album_desc, item.getTextShortDesc());
        GlideBookImageLoader.loadBookImage(mContext, item.getAlbumCoverUrl(), helper.getView(R.id.album_cover));
        setTextSize(helper);
    }

    /**
     * book_author refers to the album_desc view here. Tablets get 16 and 14 sp and other devices
     * 14 and 12 sp, for title and description; both branches set a size, so recycled rows never
     * keep an old one.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView book_name = helper.getView(R.id.album_name);
        TextView book_author = helper.getView(R.id.album_desc);
        Context context = book_name.getContext();
        if (DeviceUtil.isTabletDevice(context)) {
            book_name.setTextSize(16);
        } else {
            book_name.setTextSize(14);
        }
        if (DeviceUtil.isTabletDevice(context)) {
            book_author.setTextSize(14);
        } else {
            book_author.setTextSize(12);
        }
    }

}

/*
 * Binds the SDK's Album objects to rows of item_ting_albumlist: the album title, the announcer's
 * nickname, the intro text, and the middle-size cover loaded through GlideBookImageLoader with
 * mContext.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class TingAlbumListAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public TingAlbumListAdapter(List<Album> data) {
        super(R.layout.item_ting_albumlist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Album item) {
        helper.setText(R.id.tv_bookname, item.getAlbumTitle());
        helper.setText(R.id.tv_bookauthor, item.getAnnouncer().getNickname());
        helper.setText(R.id.tv_book_intro, item.getAlbumIntro());
        ImageView iv_booklist = (ImageView) helper.getView(R.id.iv_booklist);
        GlideBookImageLoader.loadBookImage(mContext, item.getCoverUrlMiddle(), iv_booklist);
        TextView tv_test = (TextView) helper.getView(R.id.tv_ting_test);
        // tv_ting_test is set to GONE on every bind, so it never shows in this list and takes no
        // space.
        tv_test.setVisibility(View.GONE);
    }


}

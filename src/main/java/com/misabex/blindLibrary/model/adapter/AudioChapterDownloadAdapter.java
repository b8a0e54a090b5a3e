/*
 * Shows an audio item's sub-items as a download selection list. Each row has a title and a
 * checkbox that mirrors the item's isSelect flag.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudioChapterDownloadAdapter extends BaseQuickAdapter<GetAudioDetailBean.SubItemListBean, BaseViewHolder> {
    public AudioChapterDownloadAdapter(List<GetAudioDetailBean.SubItemListBean> data) {
        super(R.layout.item_book_chapter_download, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetAudioDetailBean.SubItemListBean item) {
        TextView tvBookName = helper.getView(R.id.tv_chaptername);
        tvBookName.setText(item.getTitle());
        CheckBox cbDownload = helper.getView(R.id.cb_downloadcheck);
        // The checkbox only displays state. To change it, the caller must update the item's select
        // flag and rebind, because this line re-reads the flag on each bind.
        cbDownload.setChecked(item.isSelect());
        // A checkbox that is neither clickable nor focusable does not consume taps or focus, so
        // these reach the row instead.
        cbDownload.setClickable(false);
        cbDownload.setFocusable(false);
    }
}

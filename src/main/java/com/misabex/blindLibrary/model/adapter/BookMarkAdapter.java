/*
 * Lists bookmarks, each with its chapter title and mark name. A manager mode shows a delete button
 * on every row, and taps on that button are routed through the adapter's child-click listener.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetBookMarkBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookMarkAdapter extends BaseQuickAdapter<GetBookMarkBean.ItemsBean, BaseViewHolder> {

    /**
     * When true, each row shows its delete button. It is false until setIsManagerMode changes it.
     */
    private boolean mIsManagerMode;

    /**
     * Rebinds all rows only when the mode actually changes, so calling this again with the same
     * value skips a redundant full refresh.
     */
    public void setIsManagerMode(boolean IsManagerMode) {
        if (this.mIsManagerMode != IsManagerMode) {
            this.mIsManagerMode = IsManagerMode;
            notifyDataSetChanged();
        }
    }

    public boolean getManagerMode() {
        return mIsManagerMode;
    }

    public BookMarkAdapter(List<GetBookMarkBean.ItemsBean> data) {
        super(R.layout.item_book_mark, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetBookMarkBean.ItemsBean item) {
        TextView tvChapterName = helper.getView(R.id.tv_chapter_name);
        tvChapterName.setText(item.getChapterTitle());
        TextView tvMarkName = helper.getView(R.id.tv_markname);
        tvMarkName.setText(item.getMarkName());
        TextView tvMarkDelete = helper.getView(R.id.tv_mark_delete);
        tvMarkDelete.setVisibility(mIsManagerMode ? View.VISIBLE : View.GONE);
        // The child-click listener is registered on every bind. While manager mode is off the
        // button is GONE, so it cannot be tapped.
        helper.addOnClickListener(R.id.tv_mark_delete);
        Context context = tvChapterName.getContext();
        // Tablets get 24sp chapter text and 21sp mark text; phones get 14sp and 12sp.
        tvChapterName.setTextSize(DeviceUtil.isTabletDevice(context) ? 24 : 14);
        tvMarkName.setTextSize(DeviceUtil.isTabletDevice(context) ? 21 : 12);
    }
}

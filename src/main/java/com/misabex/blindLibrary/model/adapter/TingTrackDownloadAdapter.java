/*
 * Lists tracks for download selection in item_ting_track_download. Each row shows the track title
 * and a checkbox that mirrors the bean's isSelect flag.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.TingTrackDownloadBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TingTrackDownloadAdapter extends BaseQuickAdapter<TingTrackDownloadBean, BaseViewHolder> {


    public TingTrackDownloadAdapter(List<TingTrackDownloadBean> data) {
        super(R.layout.item_ting_track_download, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TingTrackDownloadBean item) {
        TextView name = helper.getView(R.id.tv_chaptername);
        name.setText(item.getTrackBean() != null ? item.getTrackBean().getTrackTitle() : "");
        CheckBox checkBox = helper.getView(R.id.cb_downloadcheck);
        // The checked state is redrawn from the bean on each bind, so toggling means changing the
        // bean and refreshing the row.
        checkBox.setChecked(item.isSelect());
        //去掉checkbox的点击响应，变为只是显示状态
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
    }
}

/*
 * Shows the tracks of an album catalogue in item_album_catalogue. It highlights the track whose
 * own single index matches the value set through setSelectSingleIndex.
 */
package com.misabex.blindLibrary.model.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.YunTingTrackBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YunTingAlbumCatalogueAdapter extends BaseQuickAdapter<YunTingTrackBean, BaseViewHolder> {
    /**
     * Compared with each item's getSingleIndex, not with the row position; the value is 0 until
     * set.
     */
    private int mSelectSingleIndex;

    public YunTingAlbumCatalogueAdapter(@Nullable List<YunTingTrackBean> data) {
        super(R.layout.item_album_catalogue, data);
    }

    public void setSelectSingleIndex(int index) {
        mSelectSingleIndex = index;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, YunTingTrackBean item) {
        AppCompatTextView name = (AppCompatTextView) helper.getView(R.id.catalogue_name);
        String chapterName = item.getSingleTitle();
        name.setText(chapterName);
        //被选中的章节高亮
        if (item.getSingleIndex() == mSelectSingleIndex) {
            name.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            name.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }
    }
}

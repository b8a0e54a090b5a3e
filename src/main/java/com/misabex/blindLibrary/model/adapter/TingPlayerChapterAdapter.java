/*
 * Shows TingTrackCatalogueBean entries as chapter rows in item_book_chapter. Each row is colored
 * from the item's own isSelect flag, and the collection icon is hidden.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.TingTrackCatalogueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TingPlayerChapterAdapter extends BaseQuickAdapter<TingTrackCatalogueBean, BaseViewHolder> {


    public TingPlayerChapterAdapter(List<TingTrackCatalogueBean> data) {
        super(R.layout.item_book_chapter, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, TingTrackCatalogueBean item) {
        TextView name = helper.getView(R.id.tv_chaptername);
        String chapterName = item.getName();
        name.setText(chapterName);
        //被选中的章节高亮
        if (item.isSelect()) {
            name.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            name.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }
        ImageView collection = helper.getView(R.id.iv_collection);
        // GONE also removes the icon's space from the row layout.
        collection.setVisibility(View.GONE);
    }
}

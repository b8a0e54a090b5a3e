/*
 * Renders the chapter list for a player screen and highlights the chapter currently selected. The
 * caller stores a zero-based selection through setChapterIndex. During binding this is compared
 * against each item's chapter index, which is one-based.
 */
package com.misabex.blindLibrary.model.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KukeMusicPlayerChapterAdapter extends BaseQuickAdapter<KukeCatalogueDetailsBean.SingleBean, BaseViewHolder> {
    /**
     * Zero-based position of the selected chapter. It defaults to 0, which highlights the item
     * whose getChapterIndex() is 1.
     */
    private int mSelectChapterIndex;

    public KukeMusicPlayerChapterAdapter(List<KukeCatalogueDetailsBean.SingleBean> data) {
        super(R.layout.item_book_chapter, data);
    }

    /**
     * Only stores the value and triggers no rebind, so rows already on screen change colour only
     * after the adapter rebinds them.
     */
    public void setChapterIndex(int chapterIndex) {
        mSelectChapterIndex = chapterIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, KukeCatalogueDetailsBean.SingleBean item) {
        TextView tvChapterName = helper.getView(R.id.tv_chaptername);

        String title = TextUtils.isEmpty(item.getTitle()) ? item.getENTitle()
                : item.getTitle();
        tvChapterName.setText(title);

        // Worked example: after setChapterIndex(2), only the item with getChapterIndex() == 3 gets
        // the tablayout_line colour. Both branches set a colour, so a recycled row never keeps the
        // highlight from an earlier item.
        if (item.getChapterIndex() == (mSelectChapterIndex + 1)) {
            tvChapterName.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        } else {
            tvChapterName.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
        }

        ImageView ivCollection = helper.getView(R.id.iv_collection);
        // The collection icon in item_book_chapter is hidden on every row of this list.
        ivCollection.setVisibility(View.GONE);
    }
}

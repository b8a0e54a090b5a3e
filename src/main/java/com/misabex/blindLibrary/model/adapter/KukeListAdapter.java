/*
 * Binds KukeCatalogueListBean.KukeCatalogueBean entries into item_booklist rows. Each row shows a
 * title, author, description text and a cover loaded through GlideBookImageLoader. The title falls
 * back to the English title whenever the main one is null or empty. The labels are then resized
 * for tablets by setTextSize.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.KukeCatalogueListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KukeListAdapter extends BaseQuickAdapter<KukeCatalogueListBean.KukeCatalogueBean, BaseViewHolder> {
    public KukeListAdapter(List<KukeCatalogueListBean.KukeCatalogueBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KukeCatalogueListBean.KukeCatalogueBean item) {
        // TextUtils.isEmpty treats both null and "" as empty. So an item with title "" and an
        // English title "Suite No. 1" shows "Suite No. 1". If both are empty, the English value,
        // possibly null, is passed to setText.
        String title = TextUtils.isEmpty(item.getTitle()) ? item.getENTitle() : item.getTitle();
        helper.setText(R.id.tv_bookname, title);
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_intro, item.getDescContent());
        ImageView coverImageView = helper.getView(R.id.iv_booklist);
        GlideBookImageLoader.loadBookImage(mContext, item.getCoverUrl(), coverImageView);
        setTextSize(helper);
    }

    /**
     * The sizes in sp are: book name 24 on a tablet and 14 on a phone, author 20 and 10, intro 21
     * and 12. They are the same as the home list adapters.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_bookname = helper.getView(R.id.tv_bookname);
        TextView tv_bookauthor = helper.getView(R.id.tv_bookauthor);
        TextView tv_book_intro = helper.getView(R.id.tv_book_intro);
        Context context = tv_bookname.getContext();
        tv_bookname.setTextSize(DeviceUtil.isTabletDevice(context) ? 24 : 14);
        tv_bookauthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 20 : 10);
        tv_book_intro.setTextSize(DeviceUtil.isTabletDevice(context) ? 21 : 12);
    }

}

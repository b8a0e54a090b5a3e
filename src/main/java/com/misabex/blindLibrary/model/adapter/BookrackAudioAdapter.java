/*
 * Binds the same item_bookrack layout as the general bookrack list but fills only the title, the
 * one-based read-progress label and the cover. The type and chapter-count views are left untouched
 * except for their text size.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookrackAudioAdapter extends BaseQuickAdapter<CollectDataListBean.ItemsBean, BaseViewHolder> {

    public BookrackAudioAdapter(List<CollectDataListBean.ItemsBean> beans) {
        super(R.layout.item_bookrack, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectDataListBean.ItemsBean item) {

        final BaseViewHolder tempHelper = helper;
        tempHelper.setText(R.id.tv_bookrack, item.getTitle());
        // A null or empty lastChapterIndex shows chapter 0, and "0" shows chapter 1, since the
        // stored index is zero-based.
        int num = item.getLastChapterIndex() != null && !"".equals(item.getLastChapterIndex()) ? Integer.parseInt(item.getLastChapterIndex()) + 1 : 0;
        tempHelper.setText(R.id.tv_readed, "读到第" + num + "章");

        GlideBookImageLoader.loadBookImage(mContext, item.getCoverUrl(), (ImageView) tempHelper.getView(R.id.iv_bookrack));

        // Runs on every bind, and the sizes depend only on the device, not on the item.
        setTextSize(tempHelper);//设置列表TextView字体大小
    }

    //设置列表TextView字体大小
    private void setTextSize(BaseViewHolder tempHelper) {
        TextView tvBookrack = (TextView) tempHelper.getView(R.id.tv_bookrack);
        TextView tvReaded = (TextView) tempHelper.getView(R.id.tv_readed);
        TextView tvAllChapter = (TextView) tempHelper.getView(R.id.tv_all_chapter);
        TextView tvRestype = (TextView) tempHelper.getView(R.id.tv_restype);
        Context context = tvBookrack.getContext();
        // All four text views are sized, including the two this adapter never fills: 17 and 13 sp
        // on tablets, 15 and 10 sp on phones.
        tvBookrack.setTextSize(DeviceUtil.isTabletDevice(context) ? 17 : 15);
        tvReaded.setTextSize(DeviceUtil.isTabletDevice(context) ? 13 : 10);
        tvAllChapter.setTextSize(DeviceUtil.isTabletDevice(context) ? 13 : 10);
        tvRestype.setTextSize(DeviceUtil.isTabletDevice(context) ? 13 : 10);
    }
}

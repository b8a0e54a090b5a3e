/*
 * Lists KukeCatalogueDetailsBean.SingleBean titles as plain rows of item_chapter. On tablets the
 * chapter name is enlarged to 18 sp, and on phones it keeps the size from the layout.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KukeMusicChapterAdapter extends BaseQuickAdapter<KukeCatalogueDetailsBean.SingleBean, BaseViewHolder> {
    public KukeMusicChapterAdapter(List<KukeCatalogueDetailsBean.SingleBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KukeCatalogueDetailsBean.SingleBean item) {
        helper.setText(R.id.tv_chaptername, item.getTitle());
        TextView textView = helper.getView(R.id.tv_chaptername);
        if (DeviceUtil.isTabletDevice(textView.getContext())) {
            textView.setTextSize(18);
        }
    }
}

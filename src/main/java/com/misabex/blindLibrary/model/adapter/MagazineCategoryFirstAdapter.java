/*
 * Displays top-level magazine categories (GetMagazineCategroyBean.DataBean) as styled, clickable
 * cards in the item_book_category layout, labelled with getName(). The styling is the same as
 * KukeCategoryAdapter, without its tablet font change.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.GetMagazineCategroyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class MagazineCategoryFirstAdapter extends BaseQuickAdapter<GetMagazineCategroyBean.DataBean, BaseViewHolder> {
    /**
     * Holds the card of whichever row was bound most recently. Each call to convert overwrites it,
     * so it does not refer to any particular item.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;

    public MagazineCategoryFirstAdapter(List<GetMagazineCategroyBean.DataBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMagazineCategroyBean.DataBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // The values in dp are converted to pixels for the device on every bind, before being
        // passed to QMUI.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        int shadowLevel = QMUIDisplayHelper.dp2px(mContext, 5);

        qmuiRelativeLayout.setRadiusAndShadow(radius, shadowLevel, Constant.SHADOW);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBluePrimary));
        qmuiRelativeLayout.setClickable(true);
    }
}

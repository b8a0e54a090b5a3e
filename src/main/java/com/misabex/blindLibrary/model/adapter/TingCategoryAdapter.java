/*
 * Renders category cards. Each bound row gets the category name and a rounded, shadowed, bordered
 * QMUIRelativeLayout. BaseQuickAdapter calls convert for every row it binds, so the styling is
 * applied again on each bind, including recycled rows.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.List;

public class TingCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it only ever refers to the card of the most recently bound
     * row.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;
    public TingCategoryAdapter(List<Category> data) {
        super(R.layout.item_ting_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());


        qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // Radius and elevation are given in dp and converted for the current screen, e.g. 10 dp
        // becomes 20 px at density 2.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        int shadowElevation = QMUIDisplayHelper.dp2px(mContext, 5);
        qmuiRelativeLayout.setRadiusAndShadow(radius, shadowElevation, Constant.SHADOW);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBookCategoryBorder));
        qmuiRelativeLayout.setClickable(true);
    }
}

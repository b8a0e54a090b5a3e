/*
 * Renders video categories from GetVideoCategoryBean.ItemsBean as cards in item_book_category.
 * Each card shows the category name, uses 20 sp text on tablets, and gets a rounded, shadowed
 * QMUIRelativeLayout with the primary blue border. The layout and styling match
 * TingFmCategoryAdapter, so both category grids look alike.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.GetVideoCategoryBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class VideoCategoryAdapter extends BaseQuickAdapter<GetVideoCategoryBean.ItemsBean, BaseViewHolder> {

    public VideoCategoryAdapter(List<GetVideoCategoryBean.ItemsBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetVideoCategoryBean.ItemsBean item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        TextView name = helper.getView(R.id.tv_category_name);
        // Non-tablet devices keep the text size from the layout.
        if (DeviceUtil.isTabletDevice(name.getContext())) {
            name.setTextSize(20);
        }
        QMUIRelativeLayout qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // The 10 dp radius and 5 dp shadow are converted to pixels on each bind; at density 3 that
        // gives 30 px and 15 px.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        int shadowElevation = QMUIDisplayHelper.dp2px(mContext, 5);
        qmuiRelativeLayout.setRadiusAndShadow(radius, shadowElevation, Constant.SHADOW);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBluePrimary));
        qmuiRelativeLayout.setClickable(true);
    }
}

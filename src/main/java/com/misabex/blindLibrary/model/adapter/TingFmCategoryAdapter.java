/*
 * Renders TingFmModuleBean entries as category cards in item_book_category. Each card shows the
 * module name, uses a larger font on tablets, and gets a rounded, shadowed card with the primary
 * blue border. The styling runs on every bind, so recycled rows are styled the same as new ones.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.TingFmModuleBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class TingFmCategoryAdapter extends BaseQuickAdapter<TingFmModuleBean, BaseViewHolder> {

    public TingFmCategoryAdapter(List<TingFmModuleBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TingFmModuleBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        TextView name = helper.getView(R.id.tv_category_name);
        // Only tablets get an explicit 20 sp size; on other devices the layout's own size stays in
        // place.
        if (DeviceUtil.isTabletDevice(name.getContext())) {
            name.setTextSize(20);
        }
        QMUIRelativeLayout qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // The 10 dp radius and 5 dp shadow are converted to pixels for the current screen density.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        int shadowElevation = QMUIDisplayHelper.dp2px(mContext, 5);
        qmuiRelativeLayout.setRadiusAndShadow(radius, shadowElevation, Constant.SHADOW);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBluePrimary));
        qmuiRelativeLayout.setClickable(true);
    }
}

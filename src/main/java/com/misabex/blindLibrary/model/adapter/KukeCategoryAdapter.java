/*
 * Shows each KukeModuleBean as a category card in the item_book_category layout, labelled with
 * getNameCn(). Every card is styled as a QMUIRelativeLayout with a 10 dp corner radius, a 5 dp
 * shadow, Constant.SHADOW as the shadow value and a colorBluePrimary border.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.KukeModuleBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class KukeCategoryAdapter extends BaseQuickAdapter<KukeModuleBean, BaseViewHolder> {

    public KukeCategoryAdapter(List<KukeModuleBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KukeModuleBean item) {
        helper.setText(R.id.tv_category_name, item.getNameCn());
        TextView tv = helper.getView(R.id.tv_category_name);
        // The size is raised to 20 sp only on tablets. On a phone the label keeps whatever size
        // the layout sets.
        if (DeviceUtil.isTabletDevice(tv.getContext())) {
            tv.setTextSize(20);
        }

        QMUIRelativeLayout qmuiRl = helper.getView(R.id.qmuiRl);
        qmuiRl.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 5), Constant.SHADOW);
        qmuiRl.setBorderColor(App.getAppResources().getColor(R.color.colorBluePrimary));
        // The card is made clickable on every bind, so it handles presses.
        qmuiRl.setClickable(true);
    }
}

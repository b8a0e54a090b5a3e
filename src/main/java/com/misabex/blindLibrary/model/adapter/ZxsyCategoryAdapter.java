/*
 * Binds each category item to the item_book_category row. The adapter hands that layout to
 * BaseQuickAdapter, whose convert callback writes the category name, enlarges it on tablets and
 * styles the rounded card around it.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.GetZxsyCategoryBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ZxsyCategoryAdapter extends BaseQuickAdapter<GetZxsyCategoryBean.bodyBean, BaseViewHolder> {
    public ZxsyCategoryAdapter(List<GetZxsyCategoryBean.bodyBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetZxsyCategoryBean.bodyBean item) {
        helper.setText(R.id.tv_category_name, item.getClaName());
        TextView tv=helper.getView(R.id.tv_category_name);
        // The one-argument setTextSize uses scaled pixels, so tablets show the name at 20sp, while
        // other devices keep the size from the layout.
        if(DeviceUtil.isTabletDevice(tv.getContext())){
            tv.setTextSize(20);
        }
        QMUIRelativeLayout qmuiRl=helper.getView(R.id.qmuiRl);
        // The 10dp radius and 5dp shadow elevation become pixels for the screen density, e.g. 20px
        // and 10px at density 2.0. The third value comes from Constant.SHADOW.
        qmuiRl.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext,10),QMUIDisplayHelper.dp2px(mContext,5), Constant.SHADOW);
        qmuiRl.setBorderColor(App.getAppResources().getColor(R.color.colorBluePrimary));
        qmuiRl.setClickable(true);
    }
}

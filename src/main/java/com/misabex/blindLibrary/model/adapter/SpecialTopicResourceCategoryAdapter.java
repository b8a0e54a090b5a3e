/*
 * Renders special-topic resource categories in item_book_category: the type name on a rounded,
 * shadowed QMUIRelativeLayout card. The name text is raised to 20 on tablets. The card's radius,
 * shadow, border and clickability are reapplied on every bind.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.NewFunction.request.SpecialTopicResourceDetailList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class SpecialTopicResourceCategoryAdapter extends BaseQuickAdapter<SpecialTopicResourceDetailList.ItemBean, BaseViewHolder> {

    /**
     * Holds only the card of the most recently bound row and is overwritten on each convert call,
     * so it does not point to any particular row afterwards.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;

    public SpecialTopicResourceCategoryAdapter(List<SpecialTopicResourceDetailList.ItemBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecialTopicResourceDetailList.ItemBean item) {

        helper.setText(R.id.tv_category_name, item.getTypeName());
        TextView category_name = (TextView) helper.getView(R.id.tv_category_name);
        if (DeviceUtil.isTabletDevice(category_name.getContext())) {//若是平板
            category_name.setTextSize(20);
        }

        //书籍资源分类背景设置
        qmuiRelativeLayout = (QMUIRelativeLayout) helper.getView(R.id.qmuiRl);
        // The 10 dp radius and 5 dp shadow offset are converted to pixels for the screen density,
        // for example 20 and 10 px at density 2. Constant.SHADOW supplies the shadow alpha.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        int distanceY = QMUIDisplayHelper.dp2px(mContext, 5);
        float offsetAlpha = Constant.SHADOW;
        qmuiRelativeLayout.setRadiusAndShadow(radius, distanceY, offsetAlpha);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBookCategoryBorder));
        qmuiRelativeLayout.setClickable(true);
    }
}

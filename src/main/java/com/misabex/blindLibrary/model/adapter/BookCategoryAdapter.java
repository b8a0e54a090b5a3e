/*
 * Binds ebook categories (GetEbookCategoryBean.ItemsBean) to the category card layout. Each row
 * shows the name on a rounded, shadowed card, with larger text on tablets. It matches the audio
 * category adapters except for the border color.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.GetEbookCategoryBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class BookCategoryAdapter extends BaseQuickAdapter<GetEbookCategoryBean.ItemsBean, BaseViewHolder> {

    /**
     * Overwritten on each convert call, so it points at the last bound row's card.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;

    public BookCategoryAdapter(List<GetEbookCategoryBean.ItemsBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetEbookCategoryBean.ItemsBean item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        TextView tv = helper.getView(R.id.tv_category_name);
        // Tablets get 20sp, and other devices keep the size set in the layout.
        if (DeviceUtil.isTabletDevice(tv.getContext())) {
            tv.setTextSize(20);
        }
        qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // At density 2.0, the 10dp radius and 5dp shadow size become 20px and 10px.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        qmuiRelativeLayout.setRadiusAndShadow(radius, QMUIDisplayHelper.dp2px(mContext, 5), Constant.SHADOW);
        // The ebook cards take colorBluePrimary as their border color, where the audio cards use
        // colorBookCategoryBorder.
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBluePrimary));
        qmuiRelativeLayout.setClickable(true);
    }
}

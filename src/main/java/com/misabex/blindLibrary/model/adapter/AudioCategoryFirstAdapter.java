/*
 * Binds the top-level audio categories (GetAudioCategoryBean.ItemsBeanX) to the same card layout
 * that the inner-category adapter uses. The name, the tablet text size, the rounded shadowed card
 * and the border color are styled exactly as on that screen, so both category levels look alike.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.GetAudioCategoryBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class AudioCategoryFirstAdapter extends BaseQuickAdapter<GetAudioCategoryBean.ItemsBeanX, BaseViewHolder> {

    /**
     * Reassigned on each convert call, so it holds the card of the last row bound, not of any
     * fixed row.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;

    public AudioCategoryFirstAdapter(List<GetAudioCategoryBean.ItemsBeanX> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetAudioCategoryBean.ItemsBeanX item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        TextView tv = helper.getView(R.id.tv_category_name);
        // Non-tablets keep the text size from the layout, and tablets get 20sp.
        if (DeviceUtil.isTabletDevice(tv.getContext())) {
            tv.setTextSize(20);
        }
        qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // The 10dp corner radius and the 5dp shadow size are converted to pixels, which gives 30px
        // and 15px at density 3.0.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        qmuiRelativeLayout.setRadiusAndShadow(radius, QMUIDisplayHelper.dp2px(mContext, 5), Constant.SHADOW);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBookCategoryBorder));
        qmuiRelativeLayout.setClickable(true);
    }
}

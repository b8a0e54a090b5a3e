/*
 * Binds the inner category items nested under GetAudioCategoryBean.ItemsBeanX to the shared
 * category card layout. Each row shows the category name on a rounded, shadowed card with a
 * bordered outline, and tablets get larger text.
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

public class AudioCategoryAdapter extends BaseQuickAdapter<GetAudioCategoryBean.ItemsBeanX.ItemsBean, BaseViewHolder> {

    /**
     * Refers to the card of whichever row was bound most recently, because convert reassigns it on
     * each bind.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;

    public AudioCategoryAdapter(List<GetAudioCategoryBean.ItemsBeanX.ItemsBean> data) {
        super(R.layout.item_book_category, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetAudioCategoryBean.ItemsBeanX.ItemsBean item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        TextView tv = helper.getView(R.id.tv_category_name);
        // Only tablets are set to 20sp. On other devices the size from the layout is left in
        // place.
        if (DeviceUtil.isTabletDevice(tv.getContext())) {
            tv.setTextSize(20);
        }
        qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // dp2px converts the 10dp radius and the 5dp shadow size to pixels for the screen density.
        // At density 2.0, for example, they become 20px and 10px.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        qmuiRelativeLayout.setRadiusAndShadow(radius, QMUIDisplayHelper.dp2px(mContext, 5), Constant.SHADOW);
        // The border color is read from the app-wide Resources each time a row is bound.
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBookCategoryBorder));
        qmuiRelativeLayout.setClickable(true);
    }
}

/*
 * Renders each search-type entry as a rounded, shadowed, bordered card whose label shows the title
 * followed by its result count in brackets; for example, title "X" with number 12 gives "X(12)".
 * Screen readers hear a description built from the same two values. On tablets the label is
 * enlarged to 20sp.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.NewFunction.ViewBean.AcademicThesisSearchTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 海量文献搜索类型adapter
 */
public class AcademicThesisSearchTypeAdapter extends BaseQuickAdapter<AcademicThesisSearchTypeBean, BaseViewHolder> {


    /**
     * Holds only the card of the most recently bound row, because each convert call overwrites it.
     */
    private QMUIRelativeLayout qmuiRelativeLayout;

    public AcademicThesisSearchTypeAdapter(List<AcademicThesisSearchTypeBean> data) {
        super(R.layout.item_academic_thesis_search_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AcademicThesisSearchTypeBean item) {
        qmuiRelativeLayout = helper.getView(R.id.qmuiRl);
        // 10dp in pixels, used as the corner radius; the shadow elevation is 5dp, and
        // Constant.SHADOW is passed as the shadow alpha.
        int spaceWidth = QMUIDisplayHelper.dp2px(mContext, 10);
        qmuiRelativeLayout.setRadiusAndShadow(spaceWidth, QMUIDisplayHelper.dp2px(mContext, 5),
                Constant.SHADOW);
        qmuiRelativeLayout.setBorderColor(App.getAppResources().getColor(R.color.colorBookCategoryBorder));
        qmuiRelativeLayout.setClickable(true);
        final TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle() + "(" + item.getNumber() + ")");
        // The spoken text joins the title, "分类，搜索到", the count and "条结果".
        title.setContentDescription(item.getTitle() + "分类，搜索到" + item.getNumber() + "条结果");
        // On phones the layout's own text size is kept.
        if (DeviceUtil.isTabletDevice(title.getContext())) {
            title.setTextSize(20);
        }
    }
}

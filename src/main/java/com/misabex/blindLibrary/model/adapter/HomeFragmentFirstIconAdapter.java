/*
 * Fills the home screen's grid of icon entries from a list of IconBean, one cell per item. Each
 * cell shows the item's title and its picture, loaded by Glide. On tablets, as reported by
 * DeviceUtil.isTabletDevice, the cell is enlarged: the icon becomes 40 dp square, the label moves
 * to 21 sp and gets a 15 dp bottom margin. On other devices these views keep the sizes set in the
 * layout.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.IconBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.widget.palyer.PUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeFragmentFirstIconAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {
    public HomeFragmentFirstIconAdapter(List<IconBean> data) {
        super(R.layout.item_homefragment_first_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.tv_icon, item.getTitle());
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_icon));

        ImageView iv_icon = helper.getView(R.id.iv_icon);

        // The width and height are written into the view's own params object and then passed back
        // through setLayoutParams so that the view is laid out again at 40 dp.
        if (DeviceUtil.isTabletDevice(iv_icon.getContext())) {
            ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
            layoutParams.width = PUtil.dip2px(iv_icon.getContext(), 40);
            layoutParams.height = PUtil.dip2px(iv_icon.getContext(), 40);
            iv_icon.setLayoutParams(layoutParams);
        }

        setTextSize(helper);
    }

    private void setTextSize(BaseViewHolder helper) {
        TextView tv_icon = helper.getView(R.id.tv_icon);
        // TextView.setTextSize(float) uses sp, so the label is 21 sp on a tablet and 12 sp on a
        // phone.
        tv_icon.setTextSize(DeviceUtil.isTabletDevice(tv_icon.getContext()) ? 21 : 12);

        if (DeviceUtil.isTabletDevice(tv_icon.getContext())) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tv_icon.getLayoutParams();
            marginLayoutParams.bottomMargin = PUtil.dip2px(tv_icon.getContext(), 15);
        }
    }
}

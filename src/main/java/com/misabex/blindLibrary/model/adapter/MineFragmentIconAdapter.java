/*
 * Fills the icon grid on the personal page from IconBean items, setting the title label and
 * loading the picture with Glide. On tablets the label becomes 16 sp and the icon 35 dp square. On
 * phones both keep their layout sizes. Compared with the home icon grid, these are smaller values:
 * 35 dp here against 40 dp there.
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

public class MineFragmentIconAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    public MineFragmentIconAdapter(List<IconBean> data) {
        super(R.layout.item_minefragment_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_icon = helper.getView(R.id.tv_icon);

        helper.setText(R.id.tv_icon, item.getTitle());
        Glide.with(mContext).load(item.getPic()).into(iv_icon);

        // The label and the icon are changed only inside this tablet branch, so phones rely
        // entirely on item_minefragment_icon.
        if (DeviceUtil.isTabletDevice(iv_icon.getContext())) {
            tv_icon.setTextSize(16);
            ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
            layoutParams.width = PUtil.dip2px(iv_icon.getContext(), 35);
            layoutParams.height = PUtil.dip2px(iv_icon.getContext(), 35);
            iv_icon.setLayoutParams(layoutParams);
        }
    }
}

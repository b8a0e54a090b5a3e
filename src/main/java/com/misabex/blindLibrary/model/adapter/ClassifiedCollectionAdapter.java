/*
 * Shows each collected category as one row that holds its full category name, with the text raised
 * to 20 sp on tablets.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifiedCollectionAdapter extends BaseQuickAdapter<CollectDataListBean.ItemsBean, BaseViewHolder> {

    public ClassifiedCollectionAdapter(List<CollectDataListBean.ItemsBean> beans) {
        super(R.layout.item_classified_collection, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectDataListBean.ItemsBean item) {
        final BaseViewHolder tempHelper = helper;
        // The row reads categoryFullName rather than title, so it shows the category's full name.
        tempHelper.setText(R.id.tv_classified_name, item.getCategoryFullName());
        TextView tvClassifiedName = tempHelper.getView(R.id.tv_classified_name);
        // The device type is checked on each bind, and phones keep the layout's size.
        if (DeviceUtil.isTabletDevice(tvClassifiedName.getContext())) {
            tvClassifiedName.setTextSize(20);
        }
    }
}

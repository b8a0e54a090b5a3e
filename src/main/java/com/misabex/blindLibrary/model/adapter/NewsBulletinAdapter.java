/*
 * Binds each news item to a row of item_news_bulletin, showing its title and publish time as
 * given. When DeviceUtil.isTabletDevice reports a tablet, both texts are enlarged.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.NewsDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsBulletinAdapter extends BaseQuickAdapter<NewsDataListBean.ItemsBean, BaseViewHolder> {

    public NewsBulletinAdapter(List<NewsDataListBean.ItemsBean> data) {
        super(R.layout.item_news_bulletin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getPubTime());

        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        // Only the tablet branch sets sizes, so on a phone the layout's own sizes apply. The check
        // runs on every bind, using the title view's context.
        if (DeviceUtil.isTabletDevice(tv_title.getContext())) {//若是平板
            tv_time.setTextSize(18);
            tv_title.setTextSize(20);

        }
    }
}

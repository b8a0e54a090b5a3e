/*
 * Shows recommended books (GetHelperDataListBean.ItemsBean) as rows with a title and cover image.
 * Before the cover is loaded, one fixed host prefix in its URL is rewritten to another, and the
 * title size is chosen by device type.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetHelperDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推荐书籍
 *
 */

public class BookDetailRecommendAdapter extends BaseQuickAdapter<GetHelperDataListBean.ItemsBean, BaseViewHolder> {


    public BookDetailRecommendAdapter(List<GetHelperDataListBean.ItemsBean> data) {
        super(R.layout.item_bookdetail_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHelperDataListBean.ItemsBean item) {
        helper.setText(R.id.tv_book_recommend, item.getTitle());
        String img = item.getImageUrl();
        // String.replace swaps every occurrence of the first fixed prefix for the second. URLs
        // that do not contain the first prefix pass through unchanged.
        img = img.replace("http://www.library.example/","http://203.0.113.10/");
        GlideBookImageLoader.loadBookImage(mContext, img, (ImageView) helper.getView(R.id.iv_recommend));
        setTextSize(helper);

    }

    /**
     * Only the title is resized: 18sp on tablets and 14sp on phones.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tvBookName = helper.getView(R.id.tv_book_recommend);

        Context context = tvBookName.getContext();
        tvBookName.setTextSize(DeviceUtil.isTabletDevice(context) ? 18 : 14);


    }
}

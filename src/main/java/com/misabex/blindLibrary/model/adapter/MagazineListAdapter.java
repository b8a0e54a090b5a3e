/*
 * Binds GetMagazineListBean.DataBean magazines into item_booklist rows. Each row shows the
 * resource name, the issue name, the body text in the intro field and the original cover. The
 * cover is loaded straight through Glide instead of GlideBookImageLoader. The font sizes match
 * MagazineForYearAdapter.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetMagazineListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MagazineListAdapter extends BaseQuickAdapter<GetMagazineListBean.DataBean, BaseViewHolder> {
    public MagazineListAdapter(List<GetMagazineListBean.DataBean> data) {
        super(R.layout.item_booklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMagazineListBean.DataBean item) {
        helper.setText(R.id.tv_bookname, item.getResourceName());
        helper.setText(R.id.tv_bookauthor, item.getIssueName());
        helper.setText(R.id.tv_book_intro, item.getText());
        // Glide loads the cover URL into the row's ImageView and is tied to the adapter's
        // mContext.
        Glide.with(mContext)
                .load(item.getOriginalCover())
                .into((ImageView) helper.getView(R.id.iv_booklist));
        setTextSize(helper);
    }

    /**
     * On tablets each label is 2 sp larger: name 16 against 14, issue 12 against 10, intro 14
     * against 12.
     */
    private void setTextSize(BaseViewHolder helper) {
        TextView tv_bookname = helper.getView(R.id.tv_bookname);
        TextView tv_bookauthor = helper.getView(R.id.tv_bookauthor);
        TextView tv_book_intro = helper.getView(R.id.tv_book_intro);
        Context context = tv_bookname.getContext();
        tv_bookname.setTextSize(DeviceUtil.isTabletDevice(context) ? 16 : 14);
        tv_bookauthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 12 : 10);
        tv_book_intro.setTextSize(DeviceUtil.isTabletDevice(context) ? 14 : 12);
    }
}

/*
 * Renders one row per downloaded resource with its title, author, a label listing its downloaded
 * chapters and a cover image. It then applies tablet or phone text sizes to the three text views.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DownloadedListAdapter extends BaseQuickAdapter<DownLoadResource, BaseViewHolder> {

    public DownloadedListAdapter(List<DownLoadResource> beans) {
        super(R.layout.item_downloadedlist, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadResource item) {
        final BaseViewHolder tempHelper = helper;
        tempHelper.setText(R.id.tv_bookname, item.getTitle());
        tempHelper.setText(R.id.tv_bookauthor, item.getAuthor());
        // getChapters is appended right after the label, so whatever value it holds is shown as
        // is.
        tempHelper.setText(R.id.tv_book_intro, "已下载章节：" + item.getChapters());
        // mContext comes from BaseQuickAdapter, and GlideBookImageLoader loads the cover URL into
        // the row's image view.
        GlideBookImageLoader.loadBookImage(mContext, item.getImgUrl(), (ImageView) tempHelper.getView(R.id.iv_booklist));

        setTextSize(tempHelper);//设置列表TextView字体大小
    }

    //设置列表TextView字体大小
    private void setTextSize(BaseViewHolder tempHelper) {
        TextView tvName = (TextView) tempHelper.getView(R.id.tv_bookname);
        TextView tvAuthor = (TextView) tempHelper.getView(R.id.tv_bookauthor);
        TextView tvIntro = (TextView) tempHelper.getView(R.id.tv_book_intro);
        Context context = tvName.getContext();
        // Tablet sizes are 19, 15 and 17 sp for the name, author and intro, and phone sizes are
        // 14, 10 and 12, so each line is 5 sp smaller on a phone.
        tvName.setTextSize(DeviceUtil.isTabletDevice(context) ? 19 : 14);
        tvAuthor.setTextSize(DeviceUtil.isTabletDevice(context) ? 15 : 10);
        tvIntro.setTextSize(DeviceUtil.isTabletDevice(context) ? 17 : 12);
    }

}

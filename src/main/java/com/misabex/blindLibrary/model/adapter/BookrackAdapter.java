/*
 * Fills bookrack rows for collected items with the title, a one-based "read to chapter N" label, a
 * type label chosen from resType, a cover loaded through GlideBookImageLoader and a total-chapter
 * count. The resType switch also decides which of the progress and chapter-count lines stay
 * visible. After the content is bound, setTextSize sizes the four text views for a tablet or a
 * phone.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.misabex.blindLibrary.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookrackAdapter extends BaseQuickAdapter<CollectDataListBean.ItemsBean, BaseViewHolder> {

    public BookrackAdapter(List<CollectDataListBean.ItemsBean> beans) {
        super(R.layout.item_bookrack, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectDataListBean.ItemsBean item) {

        final BaseViewHolder tempHelper = helper;
        tempHelper.setText(R.id.tv_bookrack, item.getTitle());
        // lastChapterIndex is a zero-based string, so null or empty gives 0 and "4" gives 5; a
        // non-numeric string makes parseInt throw NumberFormatException.
        int num = item.getLastChapterIndex() != null && !"".equals(item.getLastChapterIndex()) ? Integer.parseInt(item.getLastChapterIndex()) + 1 : 0;
        tempHelper.setText(R.id.tv_readed, "读到第" + num + "章");
        TextView tvReaded = (TextView) tempHelper.getView(R.id.tv_readed);
        // The progress line is made visible again on every bind because case 7 hides it, and a
        // recycled view would otherwise keep that state.
        tvReaded.setVisibility(View.VISIBLE);
        TextView tvAllChapter = (TextView) tempHelper.getView(R.id.tv_all_chapter);
        // Types 1 to 3 show the chapter total, while 4, 6 and 8 to 12 hide it, and 7 hides both
        // the progress line and the total. Type 5 and any other unlisted value match no case, so
        // the type label and the total's visibility keep whatever the view had before.
        switch (item.getResType()) {
            case 1:
                tempHelper.setText(R.id.tv_restype, "有声读物");
                tvAllChapter.setVisibility(View.VISIBLE);
                break;
            case 2:
                tempHelper.setText(R.id.tv_restype, "电子图书");
                tvAllChapter.setVisibility(View.VISIBLE);
                break;
            case 3:
                tempHelper.setText(R.id.tv_restype, "视频课程");
                tvAllChapter.setVisibility(View.VISIBLE);
                break;
            case 4:
                tempHelper.setText(R.id.tv_restype, "期刊杂志");
                tvAllChapter.setVisibility(View.GONE);
                break;
            case 6:
                tempHelper.setText(R.id.tv_restype, "网络听书");
                tvAllChapter.setVisibility(View.GONE);
                break;
            case 7:
                tempHelper.setText(R.id.tv_restype, "本地导入");
                tvReaded.setVisibility(View.GONE);
                tvAllChapter.setVisibility(View.GONE);
                break;
            case 8:
                tempHelper.setText(R.id.tv_restype, "云听");
                tvAllChapter.setVisibility(View.GONE);
                break;
            case 9:
            case 10:
                tempHelper.setText(R.id.tv_restype, "中信书院");
                tvAllChapter.setVisibility(View.GONE);
                break;
            case 11:
                tempHelper.setText(R.id.tv_restype, "酷客音乐");
                tvAllChapter.setVisibility(View.GONE);
                break;
            case 12:
                tempHelper.setText(R.id.tv_restype, "听听FM");
                tvAllChapter.setVisibility(View.GONE);
                break;
        }
        GlideBookImageLoader.loadBookImage(mContext, item.getCoverUrl(), (ImageView) tempHelper.getView(R.id.iv_bookrack));
        // The total is set even for types that hide this view, so the text is already in place if
        // the row is reused for a type that shows it.
        tvAllChapter.setText("共" + StringUtils.convertNullObjectToString(item.getChapter(), "") + "章");

        setTextSize(tempHelper);//设置列表TextView字体大小
    }

    //设置列表TextView字体大小
    private void setTextSize(BaseViewHolder tempHelper) {
        TextView tvBookrack = (TextView) tempHelper.getView(R.id.tv_bookrack);
        TextView tvReaded = (TextView) tempHelper.getView(R.id.tv_readed);
        TextView tvAllChapter = (TextView) tempHelper.getView(R.id.tv_all_chapter);
        TextView tvRestype = (TextView) tempHelper.getView(R.id.tv_restype);
        Context context = tvBookrack.getContext();
        // Tablets get 17 sp for the title and 13 sp for the three smaller lines, and phones get 15
        // and 10; setTextSize(float) takes sp units.
        tvBookrack.setTextSize(DeviceUtil.isTabletDevice(context) ? 17 : 15);
        tvReaded.setTextSize(DeviceUtil.isTabletDevice(context) ? 13 : 10);
        tvAllChapter.setTextSize(DeviceUtil.isTabletDevice(context) ? 13 : 10);
        tvRestype.setTextSize(DeviceUtil.isTabletDevice(context) ? 13 : 10);
    }
}

/*
 * Renders each TimingClosureBean in item_timing_closure as its time text, shown unchanged. The
 * selected entry is highlighted in the tablayout_line colour and shows the check image. Colours
 * come from App.getAppResources() rather than the row's context.
 */
package com.misabex.blindLibrary.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.TimingClosureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadSetingAdapter extends BaseQuickAdapter<TimingClosureBean, BaseViewHolder> {

	public ReadSetingAdapter(List<TimingClosureBean> data) {
		super(R.layout.item_timing_closure, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, TimingClosureBean item) {

		TextView tv_time = ((TextView) helper.getView(R.id.tv_time));
		ImageView iv_select = ((ImageView) helper.getView(R.id.iv_select));

		tv_time.setText(item.getTime());
		if (item.isSelect()) {
			tv_time.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
			iv_select.setVisibility(View.VISIBLE);
		} else {
			tv_time.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
			// INVISIBLE rather than GONE keeps the image's space, so selected and unselected rows
			// keep the same layout.
			iv_select.setVisibility(View.INVISIBLE);
		}


	}
}

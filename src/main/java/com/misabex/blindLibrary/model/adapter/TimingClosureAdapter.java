/*
 * Renders each TimingClosureBean in item_timing_closure, appending the minutes suffix to every
 * time except the literal "不开启" entry. Selection is shown as in ReadSetingAdapter: the
 * tablayout_line colour plus a visible check image, with the image made INVISIBLE otherwise.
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

public class TimingClosureAdapter extends BaseQuickAdapter<TimingClosureBean, BaseViewHolder> {

	public TimingClosureAdapter(List<TimingClosureBean> data) {
		super(R.layout.item_timing_closure, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, TimingClosureBean item) {

		TextView tv_time = ((TextView) helper.getView(R.id.tv_time));
		ImageView iv_select = ((ImageView) helper.getView(R.id.iv_select));
		// The comparison is exact, so for example "30" becomes "30分钟" while "不开启" is shown
		// unchanged.
		if (item.getTime().equals("不开启")) {
			tv_time.setText(item.getTime());
		}else {
			tv_time.setText(item.getTime()+"分钟");
		}

		if (item.isSelect()) {
			tv_time.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
			iv_select.setVisibility(View.VISIBLE);
		} else {
			tv_time.setTextColor(App.getAppResources().getColor(R.color.colorTitle));
			iv_select.setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Displays GetMagazineYearsBean.DataBean entries, one per row of item_magazine_years. Each row
 * sets the tv_year label from getYear(), and nothing else is bound.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetMagazineYearsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MagazineYearsAdapter extends BaseQuickAdapter<GetMagazineYearsBean.DataBean, BaseViewHolder> {
    public MagazineYearsAdapter(List<GetMagazineYearsBean.DataBean> data) {
        super(R.layout.item_magazine_years, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMagazineYearsBean.DataBean item) {
        helper.setText(R.id.tv_year, item.getYear());
    }
}

/*
 * Shows a plain list of strings, one per row of item_magazine_select_years, with each string
 * written to the tv_year label.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MagazineSelectYearsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MagazineSelectYearsAdapter(List<String> data) {
        super(R.layout.item_magazine_select_years, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_year, item);
    }
}

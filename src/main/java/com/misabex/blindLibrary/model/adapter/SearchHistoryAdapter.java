/*
 * Lists saved search terms from SearchBean entries in item_search_history, showing each name and
 * making its delete icon a separate click target.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {


    public SearchHistoryAdapter(List<SearchBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchBean item) {

        helper.setText(R.id.tv_search_history, item.getName());
        // Registering iv_delete makes the adapter report taps on the icon as child clicks, apart
        // from taps on the row itself.
        helper.addOnClickListener(R.id.iv_delete);
    }


}

/*
 * Shows each popular search word from GetSearchWords.ItemBean as one row of item_search_hot, with
 * only the word text bound.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.GetSearchWords;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<GetSearchWords.ItemBean, BaseViewHolder> {


    public SearchHotAdapter(List<GetSearchWords.ItemBean> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetSearchWords.ItemBean item) {

        helper.setText(R.id.tv_search_hot, item.getWord());

    }


}

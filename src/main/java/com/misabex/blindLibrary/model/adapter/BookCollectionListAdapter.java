/*
 * Fills a collection-list row with a book's title, author, publisher, price and ISBN taken from
 * BookListBean.BookBean. No sizing or styling is applied here; the layout controls all of that.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.BookCollection.request.BookListBean;
import com.misabex.blindLibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookCollectionListAdapter extends BaseQuickAdapter<BookListBean.BookBean, BaseViewHolder> {
    public BookCollectionListAdapter(List<BookListBean.BookBean> data) {
        super(R.layout.item_book_collection_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookListBean.BookBean item) {
        // Each field is copied straight into its own TextView, with no formatting.
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        helper.setText(R.id.tv_book_publish,item.getPublisher());
        helper.setText(R.id.tv_book_money, item.getPrice());
        helper.setText(R.id.tv_book_no,item.getIsbn());
    }
}

/*
 * Binds each loan-history record to a row of item_my_book_collecthistory. It sets the title,
 * author and publisher text, then passes both dates through TimeUtils.dealDateFormat.
 * BaseQuickAdapter calls convert on every row bind, so each field is rewritten when a recycled row
 * is reused.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.BookCollection.request.CurrentLoanBookBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBookCollectHistoryAdapter extends BaseQuickAdapter<CurrentLoanBookBean, BaseViewHolder> {

    public MyBookCollectHistoryAdapter(List<CurrentLoanBookBean> data) {
        super(R.layout.item_my_book_collecthistory, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CurrentLoanBookBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());

        helper.setText(R.id.tv_book_publish, item.getPublisher());//出版社

        // Both dates are cleared first because rows are recycled and the catch below is empty.
        // Without this, a row whose formatting throws would keep the previous book's dates. If
        // only the return date throws, the loan date stays set.
        helper.setText(R.id.tv_loan_date, "");
        helper.setText(R.id.tv_return_date, "");
        try{
            String loanDate = TimeUtils.dealDateFormat(item.getLoanDateInStr());
            helper.setText(R.id.tv_loan_date, loanDate);
            String returnDate = TimeUtils.dealDateFormat(item.getReturnDateInStr());
            helper.setText(R.id.tv_return_date, returnDate);

        }catch (Exception e){
        }
    }


}

/*
 * Binds each pre-lend record to a row of item_my_prelend_book: title, author, the handle date
 * reformatted by TimeUtils.dealDateFormat and shown as the loan date, and the barcode.
 */
package com.misabex.blindLibrary.model.adapter;

import com.misabex.blindLibrary.BookCollection.request.CurrentPrelendBookBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCurrentPrelendBookAdapter extends BaseQuickAdapter<CurrentPrelendBookBean, BaseViewHolder> {

    public MyCurrentPrelendBookAdapter(List<CurrentPrelendBookBean> data) {
        super(R.layout.item_my_prelend_book, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CurrentPrelendBookBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        // If formatting fails, the loan-date view is cleared, and the barcode below is
        // still set.
        try{
            // The handle date fills tv_loan_date, since the bean has no separate loan date here.
            // Any exception from the formatter reaches the catch, which blanks the view so a
            // recycled row never shows an old date.
            String loanDate = TimeUtils.dealDateFormat(item.getHandleDate());
            helper.setText(R.id.tv_loan_date, loanDate);

        }catch (Exception e){
            helper.setText(R.id.tv_loan_date, "");
        }

        helper.setText(R.id.tv_barcode, item.getBarcode());


    }
}

/*
 * Binds each current loan to a row of item_my_book_collecting, showing the title, author and the
 * raw loan and return date strings without reformatting. The return-date view also gets a spoken
 * content description chosen from the item's status, so a screen reader announces a due-soon or
 * overdue warning after the date.
 */
package com.misabex.blindLibrary.model.adapter;

import android.widget.TextView;

import com.misabex.blindLibrary.BookCollection.request.CurrentLoanBookBean;
import com.misabex.blindLibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBookCollectingAdapter extends BaseQuickAdapter<CurrentLoanBookBean, BaseViewHolder> {

    public MyBookCollectingAdapter(List<CurrentLoanBookBean> data) {
        super(R.layout.item_my_book_collecting, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CurrentLoanBookBean item) {
        helper.setText(R.id.tv_bookname, item.getTitle());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
        String returnDate = item.getReturnDateInStr();
        String loanDate = item.getLoanDateInStr();
        helper.setText(R.id.tv_loan_date, loanDate);
        TextView tv = ((TextView) helper.getView(R.id.tv_return_date));
        tv.setText(returnDate);
        // The description is reset before the switch because the row view is recycled. Without it,
        // a book with any other status would inherit the warning read out for an earlier overdue
        // book.
        tv.setContentDescription(null);

        //若为1将要逾期提醒即将逾期，2已逾期提醒尽速归还，其他不做处理
        switch (item.getStatus()) {
            case 1:
                tv.setContentDescription(item.getReturnDateInStr() + " 此书将要逾期，请及时归还");

                break;
            case 2:
                tv.setContentDescription(item.getReturnDateInStr() + " 此书已逾期，请迅速归还");
                break;
            // Any value other than 1 or 2 leaves the content description cleared.
            case 3:
                break;
        }


    }


}

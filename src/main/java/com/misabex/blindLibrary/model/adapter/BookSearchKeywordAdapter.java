/*
 * Lists search hits, one row per BookSearchKeywordBean, each with a chapter and page label. The
 * row also shows the matched content, with the first occurrence of the keyword drawn in a fixed
 * highlight color.
 */
package com.misabex.blindLibrary.model.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.BookSearchKeywordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookSearchKeywordAdapter extends BaseQuickAdapter<BookSearchKeywordBean, BaseViewHolder> {

    String search;

    public BookSearchKeywordAdapter(List<BookSearchKeywordBean> datas) {
        super(R.layout.item_book_search, datas);
        this.search = search;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSearchKeywordBean item) {
        final BaseViewHolder tempHelper = helper;
        // Chapter and page are stored zero-based and shown one-based, so chapter 0, page 4 prints
        // as chapter 1, page 5.
        tempHelper.setText(R.id.tv_chapter_page, "第" + (item.getChapter() + 1) + "章 " + (item.getPage() + 1) + "页");
        String keyWord = item.getContent();
        // indexOf finds only the first match, and a result of -1 means the keyword is absent, so
        // the text is shown with no span.
        int beginIndex = keyWord.indexOf(item.getKeyword());
        if (beginIndex < 0)
            tempHelper.setText(R.id.tv_chapter_name, keyWord);
        else {
            try {
                SpannableString str = new SpannableString(keyWord);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), beginIndex, beginIndex + item.getKeyword().length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tempHelper.setText(R.id.tv_chapter_name, str);
            } catch (IndexOutOfBoundsException e) {
                // If setSpan rejects the full keyword range with IndexOutOfBoundsException, this
                // fallback colors only the one character at beginIndex.
                SpannableString str = new SpannableString(keyWord);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), beginIndex, beginIndex+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tempHelper.setText(R.id.tv_chapter_name, str);
            }
        }
    }
}

/*
 * Searches the text of the book held by PageLoader for a typed keyword and lists each hit with up
 * to ten characters of context on either side. search walks every chapter and page, joins each
 * page's lines, counts the matches with appearNumber and then finds each one with indexOf to build
 * the snippets. Tapping a hit sends its chapter index and page position back to the caller with
 * result code 10001 and closes the screen. The last term that was actually searched is saved to
 * shared preferences in onDestroy and filled in the next time the screen opens.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.model.BookSearchKeywordBean;
import com.misabex.blindLibrary.model.adapter.BookSearchKeywordAdapter;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.utils.SharedPreUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.page.PageLoader;
import com.misabex.blindLibrary.view.widget.page.TxtChapter;
import com.misabex.blindLibrary.view.widget.page.TxtPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.rv_ebook_search)
    RecyclerView rvEbookSearch;
    @BindView(R.id.qmuiRl)
    QMUIRelativeLayout qmuiRl;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    List<TxtChapter> txtChapterList = new ArrayList<>();
    private BookSearchKeywordAdapter adapter;
    private List<BookSearchKeywordBean> keywordList;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private String searchWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_search);
        ButterKnife.bind(this);
        // Takes the chapter list that PageLoader.mChapterList points to at this moment; if that
        // list is empty, search does nothing.
        txtChapterList = PageLoader.mChapterList;
        initView();
    }

    private void initView() {
        int radius = QMUIDisplayHelper.dp2px(mContext, 15);
        qmuiRl.setRadius(radius);

        qmuiRl.setBorderColor(App.getAppResources().getColor(R.color.colorText_gray));
        int border = QMUIDisplayHelper.dp2px(mContext, 1);
        // Halves the 1dp border in pixels using integer division; at density 3 that is 3 / 2 = 1
        // px.
        qmuiRl.setBorderWidth(border / 2);
        //设置RecyclerView的布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEbookSearch.setLayoutManager(manager);
        adapter = new BookSearchKeywordAdapter(null);
        rvEbookSearch.setAdapter(adapter);
        //item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                BookSearchKeywordBean item = (BookSearchKeywordBean) adapter.getItem(i);

                Intent intent = new Intent(BookSearchActivity.this, ReadActivity.class);
                intent.putExtra("chapter", item.getChapter());
                intent.putExtra("page", item.getPage());
                // The intent only carries the chapter and page back as result data; ReadActivity
                // is not started here.
                setResult(10001,intent);
                finish();
            }
        });

        //完成软件回车
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or a hardware Enter key; the key event is null for
                // plain IME actions, which is why it is null-checked. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });

        String ebookSearch = SharedPreUtils.getInstance().getString("ebookSearchWords", "");
        // A saved term is only filled in; it is not searched until the user confirms.
        if (!"".equals(ebookSearch)) {
            etSearchContent.setText(ebookSearch);
        }else {
            etSearchContent.setHint("请输入搜索内容");
        }

    }


    @OnClick(2131296945)
    public void onViewClicked() {
        // Closes without setting a result, so the caller gets no chapter or page.
        finish();
    }

    private void search() {
        // A new list for each search keeps earlier hits out; on the early returns below, the
        // adapter keeps showing the previous results.
        keywordList = new ArrayList<>();
        //解析txt list
        if (txtChapterList.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
            showFallDialog("请输入搜索内容");
            return;
        }

        BaseUtils.hideInput(etSearchContent);


        for (int i = 0; i < txtChapterList.size(); i++) {
            for (int j = 0; j < txtChapterList.get(i).getPageList().size(); j++) {
                //每次循环都是一页的内容
                StringBuffer sb = new StringBuffer("");
                // Lines are joined with no separator, so a keyword split across two lines of a
                // page still matches, and snippet offsets count within this joined text.
                for (int h = 0; h < txtChapterList.get(i).getPageList().get(j).getLines().size(); h++) {
                    sb.append(txtChapterList.get(i).getPageList().get(j).getLines().get(h));
                }

                //本页中关键字出现的次数
                int keywordsNum = appearNumber(sb.toString(), etSearchContent.getText().toString());
                //上一个读取的起始索引
                int startLastItialIndex = 0;
                for (int n = 0; n < keywordsNum; n++) {
                    int initalIndex = 0;
                    // The first search starts at 0.
                    // Later searches skip past the previous hit. For keyword "ab" in "xxabyyab",
                    // the hits are 2, then 6.
                    if (n == 0) {
                        //第一个为起始值
                        initalIndex = sb.toString().indexOf(etSearchContent.getText().toString(), startLastItialIndex);
                    } else {
                        //上一次查询的多加一个文本的长度
                        initalIndex = sb.toString().indexOf(etSearchContent.getText().toString(), startLastItialIndex + etSearchContent.getText().toString().length());
                    }
                    if (initalIndex != -1) {
                        BookSearchKeywordBean bookSearchKeywordBean = new BookSearchKeywordBean();

                        //把起始索引前移，然后在把高亮的字符串后移,则得到的字符串为搜索关键字+上下文
                        int start = initalIndex - 10;
                        if (start < 0) {
                            start = 0;
                            bookSearchKeywordBean.setPosition(initalIndex);
                        } else {
                            bookSearchKeywordBean.setPosition(10);
                        }

                        // Clipped to the page length: with a 2-character keyword at 25 in a
                        // 30-character page, end 37 becomes 30 and the snippet covers characters
                        // 15 to 29.
                        int end = initalIndex + etSearchContent.getText().toString().length() + 10;
                        if (end > sb.toString().length()) {
                            end = sb.toString().length();
                        } else {
                            end = initalIndex + etSearchContent.getText().toString().length() + 10;
                        }

                        String content = sb.toString().substring(start, end);

                        if (!TextUtils.isEmpty(content)) {
                            // Tabs and line breaks are removed so the snippet shows on one line.
                            String regEx = "\t|\r|\n";
                            Pattern p = Pattern.compile(regEx);
                            Matcher m = p.matcher(content);
                            content = m.replaceAll("");
                        }
                        bookSearchKeywordBean.setContent(content);
                        bookSearchKeywordBean.setChapter(i);
                        // The page value is the page's own position, not the loop index j; the
                        // chapter value is the index into txtChapterList.
                        bookSearchKeywordBean.setPage(txtChapterList.get(i).getPageList().get(j).getPosition());
                        bookSearchKeywordBean.setKeyword(etSearchContent.getText().toString());
                        keywordList.add(bookSearchKeywordBean);
                        // Only a found hit moves the starting point for the next pass.
                        startLastItialIndex = initalIndex;
                    }
                }


            }
        }

        if (keywordList.size() > 0) {
            tvNums.setText("共找到" + keywordList.size() + "条搜索结果");
            ToastUtilsShow.show("共找到" + keywordList.size() + "条搜索结果");
        } else {
            tvNums.setText("未搜索到结果");
            ToastUtilsShow.show("未搜索到结果");
        }

        // Recorded only when the search gets past the early returns, so onDestroy saves the last
        // term that was actually searched.
        searchWords = etSearchContent.getText().toString();
        adapter.setNewData(keywordList);
    }


    //统计字符串中包含子关键字的个数
    public static int appearNumber(String srcText, String findText) {
        int count = 0;
        // Pattern.quote makes the user's text literal, so characters such as '.' or '*' match
        // themselves, and matches are counted without overlap. An empty findText would match at
        // every index (length + 1 times); search rules that out before calling.
        Pattern p = Pattern.compile(Pattern.quote(findText));
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }

    @OnClick(2131296557)
    public void onBackClicked() {
        // Also closes without a result, like onViewClicked.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveSearchWords();
    }

    private void saveSearchWords() {
        // An empty or null term never overwrites a term saved earlier.
        if (searchWords == null || "".equals(searchWords)) {
            return;
        }
        SharedPreUtils.getInstance().putString("ebookSearchWords", searchWords);
    }

}

/*
 * Shows an e-book's table of contents in a pager with a single tab. onCreate reads the chapter
 * list, the selected position and the book id from the intent, then builds the pager around one
 * BookCatalogueFragment. Those three values are kept on the activity and handed out through its
 * getters. The back icon closes the screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.BookCatalogueFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子图书目录界面
 */
public class BookCatalogueActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout_catalogue)
    SlidingTabLayout tablayoutCatalogue;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    private String[] mTitles = {"目录"};
    private List<BookReaderCatalogueBean> beanList;
    private ViewPager_TabLayoutAdapter adapter;
    private int pos;
    private String bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_catalogue);
        ButterKnife.bind(this);
        // The chapterList extra is cast unchecked to a list of BookReaderCatalogueBean, and the
        // list is null if the extra is missing; a missing selectPos gives 0.
        beanList = (List<BookReaderCatalogueBean>) getIntent().getSerializableExtra("chapterList");
        pos = getIntent().getIntExtra("selectPos", 0);
        bookId = getIntent().getStringExtra("sysId");
        initTabLayout();
    }

    private void initTabLayout() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The one fragment here pairs with the one title in mTitles; the adapter and the tab
        // layout both take that array, so a new tab needs a fragment and a title added together.
        fragmentList.add(BookCatalogueFragment.newInstance());
        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        viewpager.setAdapter(adapter);
        tablayoutCatalogue.setViewPager(viewpager, mTitles);
    }

    public List<BookReaderCatalogueBean> getBeanList() {
        return beanList;
    }

    public int getPos() {
        return pos;
    }

    public String getBookId() {
        return bookId;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a catalogue tab and a bookmark tab in a NoScrollViewPager linked to a SlidingTabLayout.
 * The chapter list and selected position come from the "chapterList" and "selectPos" intent
 * extras. They are exposed through getBeanList and getPos for the hosted fragments to read.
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
import com.misabex.blindLibrary.view.fragment.BookMarkFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 目录列表/书签
 */

public class VideoCatalogueActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tablayout_catalogue)
    SlidingTabLayout tablayoutCatalogue;

    /**
     * The titles are given in the same order as the fragments added in initTabLayout, so tab 0 is
     * the catalogue and tab 1 the bookmarks.
     */
    private String[] mTitles = {"目录", "书签"};
    private ViewPager_TabLayoutAdapter adapter;
    private List<BookReaderCatalogueBean> beanList;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_catalogue);
        ButterKnife.bind(this);
        // Unchecked cast of the serialized extra; it is null when the intent carries no
        // "chapterList".
        beanList = (List<BookReaderCatalogueBean>) getIntent().getSerializableExtra("chapterList");
        // Defaults to 0 when "selectPos" is absent.
        pos = getIntent().getIntExtra("selectPos", 0);
        initTabLayout();
    }

    private void initTabLayout() {
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(BookCatalogueFragment.newInstance());
        listFragment.add(BookMarkFragment.newInstance());

        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), listFragment, mTitles);
        viewpager.setAdapter(adapter);
        // The pager and the tab strip are given the same titles array, so tab labels and pages
        // stay aligned.
        tablayoutCatalogue.setViewPager(viewpager, mTitles);
    }

    public List<BookReaderCatalogueBean> getBeanList() {
        return beanList;
    }

    public int getPos() {
        return pos;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}

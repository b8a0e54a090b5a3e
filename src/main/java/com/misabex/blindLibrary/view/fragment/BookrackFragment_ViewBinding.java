/*
 * Binds BookrackFragment's views by id and routes clicks on four of them to the fragment's single
 * onViewClicked, which must tell them apart by the clicked view. Views that take a click are kept
 * in this class's own fields so unbind can remove their listeners after nulling the fragment's
 * fields. Missing or wrongly typed views throw during construction, and a second unbind throws
 * IllegalStateException.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BookrackFragment_ViewBinding implements Unbinder {
    private BookrackFragment target;

    /**
     * These hold the clicked views themselves; unbind needs them because iv_import has no field on
     * the fragment.
     */
    private View viewIvSearch;
    private View viewIvImport;
    private View viewIvReadingload;
    private View viewIvDownload;

    public BookrackFragment_ViewBinding(final BookrackFragment target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View, then cast, so one lookup serves both the field and the
        // click binding.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
        // handled the first, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        viewIvDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.rvBookrack = Utils.findRequiredViewAsType(source, R.id.rv_bookrack, "field 'rvBookrack'", RecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_readingload, "field 'ivReadingload' and method 'onViewClicked'");
        target.ivReadingload = Utils.castView(view, R.id.iv_readingload, "field 'ivReadingload'", ImageView.class);
        viewIvReadingload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        // iv_import gets a click listener but no field on the fragment, so viewIvImport is its
        // only reference.
        view = Utils.findRequiredView(source, R.id.iv_import, "method 'onViewClicked'");
        viewIvImport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookrackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.viewpager = null;
        target.ivDownload = null;
        target.tvTitle = null;
        target.ivPlay = null;
        target.rvBookrack = null;
        target.mPullRefreshLayout = null;
        target.ivReadingload = null;
        target.tablayout = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment through
        // the captured target.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvImport.setOnClickListener(null);
        viewIvImport = null;
        viewIvReadingload.setOnClickListener(null);
        viewIvReadingload = null;
        viewIvDownload.setOnClickListener(null);
        viewIvDownload = null;
    }
}

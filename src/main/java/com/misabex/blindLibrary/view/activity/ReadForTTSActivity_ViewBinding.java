/*
 * Connects ReadForTTSActivity's sixteen view fields and ten click targets to its layout, in the
 * same pattern as the ReadActivity binding. Found views are stored in the activity, and clickable
 * ones get a debouncing listener that forwards to onViewClicked. unbind nulls the fields and
 * removes the listeners. Unlike the ReadActivity binding, it binds no playback progress, page
 * count or transport controls, and it has a read-percent row where that binding has a read-setting
 * row.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.page.PageView;

public class ReadForTTSActivity_ViewBinding implements Unbinder {
    private ReadForTTSActivity target;

    /**
     * There is one field per click target, kept for unbind. Six of them hold ll_ rows that have no
     * field in the activity, so these are the only stored references to those rows.
     */
    private View viewIvBack;
    private View viewLlReadPercent;
    private View viewLlBookSearch;
    private View viewLlFontSet;
    private View viewLlCatelogue;
    private View viewIvBookmark;
    private View viewLlSkip;
    private View viewIvCollection;
    private View viewLlTiming;
    private View viewIvReadingload;

    public ReadForTTSActivity_ViewBinding(ReadForTTSActivity target) {
        // The search starts at the window's decor view, so call this only after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ReadForTTSActivity_ViewBinding(final ReadForTTSActivity target, View source) {
        this.target = target;

        View view;
        // These views need no listener, so they are found directly as their declared class.
        target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // Views that take both a field and a listener are first found as a plain View, so the same
        // object can be cast for the field and then receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The view is stored before view is reused for the next lookup; without this, unbind could
        // not reach it.
        viewIvBack = view;
        // The debouncing listener filters rapid repeat taps. Every listener here passes the tapped
        // view to the one onViewClicked, which must tell the ten targets apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        viewIvCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bookmark, "field 'ivBookmark' and method 'onViewClicked'");
        target.ivBookmark = Utils.castView(view, R.id.iv_bookmark, "field 'ivBookmark'", ImageView.class);
        viewIvBookmark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
        target.ivCatalogue = Utils.findRequiredViewAsType(source, R.id.iv_catalogue, "field 'ivCatalogue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_readingload, "field 'ivReadingload' and method 'onViewClicked'");
        target.ivReadingload = Utils.castView(view, R.id.iv_readingload, "field 'ivReadingload'", ImageView.class);
        viewIvReadingload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The feature icons get fields only. The ll_ rows bound below carry the listeners for
        // these features.
        target.ivTiming = Utils.findRequiredViewAsType(source, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
        target.ivBookSearch = Utils.findRequiredViewAsType(source, R.id.iv_book_search, "field 'ivBookSearch'", ImageView.class);
        target.ivFontset = Utils.findRequiredViewAsType(source, R.id.iv_fontset, "field 'ivFontset'", ImageView.class);
        target.ivReadset = Utils.findRequiredViewAsType(source, R.id.iv_readset, "field 'ivReadset'", ImageView.class);
        target.ivSkip = Utils.findRequiredViewAsType(source, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
        target.mPvReadPage = Utils.findRequiredViewAsType(source, R.id.pv_read_page, "field 'mPvReadPage'", PageView.class);
        target.mReadTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mReadTvPageTip'", TextView.class);
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        // This row is bound for its click alone. The activity has no field for it, and the
        // description names only the method for the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_read_percent, "method 'onViewClicked'");
        viewLlReadPercent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the search, font, catalogue, skip and timing rows are click-only, whereas the
        // ReadActivity binding also stores them in fields.
        view = Utils.findRequiredView(source, R.id.ll_book_search, "method 'onViewClicked'");
        viewLlBookSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_font_set, "method 'onViewClicked'");
        viewLlFontSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_catelogue, "method 'onViewClicked'");
        viewLlCatelogue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_skip, "method 'onViewClicked'");
        viewLlSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_timing, "method 'onViewClicked'");
        viewLlTiming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadForTTSActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on views of the layout, so the activity
        // must not use them after unbinding.
        target.mReadAblTopMenu = null;
        target.llTop = null;
        target.ivBack = null;
        target.ivCollection = null;
        target.ivBookmark = null;
        target.mReadLlBottomMenu = null;
        target.ivCatalogue = null;
        target.ivReadingload = null;
        target.ivTiming = null;
        target.ivBookSearch = null;
        target.ivFontset = null;
        target.ivReadset = null;
        target.ivSkip = null;
        target.mPvReadPage = null;
        target.mReadTvPageTip = null;
        target.tvChapterName = null;

        // Each listener is removed through its stored view, because the six click-only rows cannot
        // be reached any other way.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlReadPercent.setOnClickListener(null);
        viewLlReadPercent = null;
        viewLlBookSearch.setOnClickListener(null);
        viewLlBookSearch = null;
        viewLlFontSet.setOnClickListener(null);
        viewLlFontSet = null;
        viewLlCatelogue.setOnClickListener(null);
        viewLlCatelogue = null;
        viewIvBookmark.setOnClickListener(null);
        viewIvBookmark = null;
        viewLlSkip.setOnClickListener(null);
        viewLlSkip = null;
        viewIvCollection.setOnClickListener(null);
        viewIvCollection = null;
        viewLlTiming.setOnClickListener(null);
        viewLlTiming = null;
        viewIvReadingload.setOnClickListener(null);
        viewIvReadingload = null;
    }
}

/*
 * Connects ReadActivity's fields and click handling to its layout. The constructor finds each view
 * by id and stores it in the activity. Thirteen of these views get a click listener that passes
 * the clicked view to the activity's onViewClicked. Thirteen private fields keep those clickable
 * views so that unbind can remove their listeners after it nulls the activity's twenty-six view
 * fields.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.page.PageView;
import com.misabex.blindLibrary.view.widget.progress.RateTextCircularProgress;

public class ReadActivity_ViewBinding implements Unbinder {
    private ReadActivity target;

    /**
     * These are kept only for unbind. The read setting row has no field in the activity, so
     * viewLlReadSetting is the only reference to it.
     */
    private View viewLlBookSearch;
    private View viewLlCatelogue;
    private View viewLlFontSet;
    private View viewLlReadSetting;
    private View viewLlTiming;
    private View viewLlSkip;
    private View viewIvFastBackward;
    private View viewIvFastForward;
    private View viewIvPlayPause;
    private View viewIvReadingload;
    private View viewIvBack;
    private View viewIvBookmark;
    private View viewIvCollection;

    /**
     * This is the form used for an activity: the source is the whole window, so every id is
     * searched across the full view tree.
     */
    public ReadActivity_ViewBinding(ReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it to call onViewClicked.
     */
    public ReadActivity_ViewBinding(final ReadActivity target, View source) {
        this.target = target;

        // view is reused for each view that needs both a field and a listener. findRequiredView
        // returns it as a plain View, and castView then checks its class for the field.
        View view;
        // Fields bound with findRequiredViewAsType get no listener. Views that need one are
        // fetched with findRequiredView so the same object can also take the listener.
        target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
        // mPlayProgress and tvShowPages are bound here but not in the ReadForTTSActivity binding.
        target.mPlayProgress = Utils.findRequiredViewAsType(source, R.id.read_play_progress, "field 'mPlayProgress'", RateTextCircularProgress.class);
        target.mReadTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mReadTvPageTip'", TextView.class);
        target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
        target.tvShowPages = Utils.findRequiredViewAsType(source, R.id.tv_show_pages, "field 'tvShowPages'", TextView.class);
        // The description names both the field and the method, so a missing id reports both in the
        // thrown error.
        view = Utils.findRequiredView(source, R.id.ll_book_search, "field 'llBookSearch' and method 'onViewClicked'");
        target.llBookSearch = Utils.castView(view, R.id.ll_book_search, "field 'llBookSearch'", LinearLayout.class);
        // The view is saved before view is reused for the next lookup, so unbind can still reach
        // this row.
        viewLlBookSearch = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before doClick runs. All
        // thirteen listeners call the same onViewClicked, which receives the tapped view to tell
        // the controls apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six feature icons for search, font, catalogue, read setting, timing and skip are
        // bound without a listener. Taps for these features are taken by the six ll_ rows.
        target.ivBookSearch = Utils.findRequiredViewAsType(source, R.id.iv_book_search, "field 'ivBookSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_catelogue, "field 'llCatelogue' and method 'onViewClicked'");
        target.llCatelogue = Utils.castView(view, R.id.ll_catelogue, "field 'llCatelogue'", LinearLayout.class);
        viewLlCatelogue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFontset = Utils.findRequiredViewAsType(source, R.id.iv_fontset, "field 'ivFontset'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_font_set, "field 'llFontSet' and method 'onViewClicked'");
        target.llFontSet = Utils.castView(view, R.id.ll_font_set, "field 'llFontSet'", LinearLayout.class);
        viewLlFontSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // The page view and the chapter title are plain fields; this binding attaches no listener
        // to them.
        target.mPvReadPage = Utils.findRequiredViewAsType(source, R.id.pv_read_page, "field 'mPvReadPage'", PageView.class);
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bookmark, "field 'ivBookmark' and method 'onViewClicked'");
        target.ivBookmark = Utils.castView(view, R.id.iv_bookmark, "field 'ivBookmark'", ImageView.class);
        viewIvBookmark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCatalogue = Utils.findRequiredViewAsType(source, R.id.iv_catalogue, "field 'ivCatalogue'", ImageView.class);
        target.ivReadset = Utils.findRequiredViewAsType(source, R.id.iv_readset, "field 'ivReadset'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_timing, "field 'llTiming' and method 'onViewClicked'");
        target.llTiming = Utils.castView(view, R.id.ll_timing, "field 'llTiming'", LinearLayout.class);
        viewLlTiming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTiming = Utils.findRequiredViewAsType(source, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
        target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
        viewLlSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSkip = Utils.findRequiredViewAsType(source, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_readingload, "field 'ivReadingload' and method 'onViewClicked'");
        target.ivReadingload = Utils.castView(view, R.id.iv_readingload, "field 'ivReadingload'", ImageView.class);
        viewIvReadingload = view;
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
        // The back icon also goes through onViewClicked rather than a direct finish, so its
        // behaviour is decided in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three transport controls are cast to AppCompatImageView. The views at these ids must
        // be of that class or a subclass, or castView throws.
        view = Utils.findRequiredView(source, R.id.iv_fast_backward, "field 'ivFastBackward' and method 'onViewClicked'");
        target.ivFastBackward = Utils.castView(view, R.id.iv_fast_backward, "field 'ivFastBackward'", AppCompatImageView.class);
        viewIvFastBackward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
        target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", AppCompatImageView.class);
        viewIvPlayPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fast_forward, "field 'ivFastForward' and method 'onViewClicked'");
        target.ivFastForward = Utils.castView(view, R.id.iv_fast_forward, "field 'ivFastForward'", AppCompatImageView.class);
        viewIvFastForward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row is bound for its click alone. No activity field receives it, and
        // viewLlReadSetting is its only stored reference.
        view = Utils.findRequiredView(source, R.id.ll_read_setting, "method 'onViewClicked'");
        viewLlReadSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the method null the stored reference and still
        // clear the activity's fields.
        ReadActivity target = this.target;
        // A second call throws because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to views of the layout. Any later
        // use of these fields in the activity throws NullPointerException.
        target.mReadAblTopMenu = null;
        target.mPlayProgress = null;
        target.mReadTvPageTip = null;
        target.mReadLlBottomMenu = null;
        target.tvShowPages = null;
        target.llBookSearch = null;
        target.ivBookSearch = null;
        target.llCatelogue = null;
        target.ivFontset = null;
        target.llFontSet = null;
        target.llTop = null;
        target.mPvReadPage = null;
        target.tvChapterName = null;
        target.ivBookmark = null;
        target.ivCatalogue = null;
        target.ivReadset = null;
        target.llTiming = null;
        target.ivTiming = null;
        target.llSkip = null;
        target.ivSkip = null;
        target.ivReadingload = null;
        target.ivCollection = null;
        target.ivBack = null;
        target.ivFastBackward = null;
        target.ivPlayPause = null;
        target.ivFastForward = null;

        // Listeners are removed through the stored views, not the activity's fields, because those
        // fields are already null and the read setting row never had a field.
        viewLlBookSearch.setOnClickListener(null);
        viewLlBookSearch = null;
        viewLlCatelogue.setOnClickListener(null);
        viewLlCatelogue = null;
        viewLlFontSet.setOnClickListener(null);
        viewLlFontSet = null;
        viewLlReadSetting.setOnClickListener(null);
        viewLlReadSetting = null;
        viewLlTiming.setOnClickListener(null);
        viewLlTiming = null;
        viewLlSkip.setOnClickListener(null);
        viewLlSkip = null;
        viewIvFastBackward.setOnClickListener(null);
        viewIvFastBackward = null;
        viewIvFastForward.setOnClickListener(null);
        viewIvFastForward = null;
        viewIvPlayPause.setOnClickListener(null);
        viewIvPlayPause = null;
        viewIvReadingload.setOnClickListener(null);
        viewIvReadingload = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvBookmark.setOnClickListener(null);
        viewIvBookmark = null;
        viewIvCollection.setOnClickListener(null);
        viewIvCollection = null;
    }
}

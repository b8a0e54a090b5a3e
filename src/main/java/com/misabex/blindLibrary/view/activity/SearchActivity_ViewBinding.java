/*
 * Binds SearchActivity's views and click handlers to the layout under a given root view, and
 * undoes that in unbind. The constructor looks up five required views and writes them straight
 * into the activity's fields. It then attaches click listeners to three more views, and all of
 * them forward to the same onViewClicked(View), so the activity tells them apart by view id. The
 * clicked views are kept in fields only so that unbind can detach their listeners later.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View viewIvBack;
    private View viewTvSearch;
    private View viewTvClearHistory;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The one-argument form searches the whole window decor view, so it only works after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // has another type, so a layout missing any of these ids stops binding here.
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
        target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
        target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rvSearchHot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a double tap on back or search
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search and clear-history views have no field in the activity; they are only found
        // here to receive the shared click handler.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
        viewTvClearHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchContent = null;
        target.llSearchHistory = null;
        target.rvSearchHistory = null;
        target.llSearchHot = null;
        target.rvSearchHot = null;

        // Removing the listeners drops the anonymous classes, which each hold the activity as
        // target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvClearHistory.setOnClickListener(null);
        viewTvClearHistory = null;
    }
}

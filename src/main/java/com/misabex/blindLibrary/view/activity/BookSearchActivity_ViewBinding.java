/*
 * Binds the book search screen. The back image is both a field and a tap target calling
 * onBackClicked, and the cancel view only calls onViewClicked. The result count, result list,
 * layout, search input and search text are plain fields. tvSearch gets no listener from this
 * binding.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class BookSearchActivity_ViewBinding implements Unbinder {
    private BookSearchActivity target;

    /**
     * The fields are declared cancel-first but bound back-first. The order does not matter,
     * because each listener is set and cleared on its own.
     */
    private View viewTvCancel;
    private View viewIvBack;

    /**
     * Binds from the decor view, so call it after setContentView.
     */
    public BookSearchActivity_ViewBinding(BookSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookSearchActivity_ViewBinding(final BookSearchActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ivBack field and the back-click listener, and castView throws
        // if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
        target.rvEbookSearch = Utils.findRequiredViewAsType(source, R.id.rv_ebook_search, "field 'rvEbookSearch'", RecyclerView.class);
        target.qmuiRl = Utils.findRequiredViewAsType(source, R.id.qmuiRl, "field 'qmuiRl'", QMUIRelativeLayout.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        // The cancel view is click-only, so it gets no activity field.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BookSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvNums = null;
        target.rvEbookSearch = null;
        target.qmuiRl = null;
        target.etSearchContent = null;
        target.tvSearch = null;

        // Both listeners are cleared after the fields are nulled, using the binding's own
        // references.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

/*
 * Binds the book catalogue screen. The back image becomes both the activity's ivBack field and a
 * tap target for onViewClicked, and the sliding tab layout and the non-scrolling pager are
 * assigned to fields.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;

public class BookCatalogueActivity_ViewBinding implements Unbinder {
    private BookCatalogueActivity target;

    /**
     * Kept so unbind can clear the back button's listener after ivBack is nulled.
     */
    private View viewIvBack;

    /**
     * Uses the decor view, so the content view must already be set.
     */
    public BookCatalogueActivity_ViewBinding(BookCatalogueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookCatalogueActivity_ViewBinding(final BookCatalogueActivity target, View source) {
        this.target = target;

        View view;
        // The back view is bound first. If its lookup throws, the tab layout and pager are never
        // assigned.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tablayoutCatalogue = Utils.findRequiredViewAsType(source, R.id.tablayout_catalogue, "field 'tablayoutCatalogue'", SlidingTabLayout.class);
        // The pager's type must match NoScrollViewPager or binding throws.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        BookCatalogueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tablayoutCatalogue = null;
        target.viewpager = null;

        // Removes the listener that captures the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

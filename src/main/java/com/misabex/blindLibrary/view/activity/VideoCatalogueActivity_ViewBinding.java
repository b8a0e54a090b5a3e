/*
 * Binds VideoCatalogueActivity's back button, pager and tab layout from a given root view, and
 * clears them in unbind. The back button is both assigned to a field and given a debounced click
 * listener that calls the no-argument onViewClicked. That view is also stored here, so unbind can
 * detach the listener even after the activity's field has been cleared.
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

public class VideoCatalogueActivity_ViewBinding implements Unbinder {
    private VideoCatalogueActivity target;

    private View viewIvBack;

    public VideoCatalogueActivity_ViewBinding(VideoCatalogueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoCatalogueActivity_ViewBinding(final VideoCatalogueActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method; castView then checks the type and
        // throws with the field name if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The pager is the project's NoScrollViewPager type, so a plain ViewPager under this id
        // would fail the type check.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.tablayoutCatalogue = Utils.findRequiredViewAsType(source, R.id.tablayout_catalogue, "field 'tablayoutCatalogue'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        VideoCatalogueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.viewpager = null;
        target.tablayoutCatalogue = null;

        // Removing the listener drops the anonymous class that holds the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

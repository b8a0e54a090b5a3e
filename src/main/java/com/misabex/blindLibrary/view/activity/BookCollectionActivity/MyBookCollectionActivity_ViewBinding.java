/*
 * Binds the title, right icon, toolbar, tab layout and view pager fields of
 * MyBookCollectionActivity to views found by id, and unbind() clears them again. A constructor
 * looks up each required view under a source view and stores it on the activity. unbind() nulls
 * those fields and may run only once per binding, because a second call throws.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MyBookCollectionActivity_ViewBinding implements Unbinder {
  private MyBookCollectionActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set before this runs.
   */
  public MyBookCollectionActivity_ViewBinding(MyBookCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBookCollectionActivity_ViewBinding(MyBookCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view has
    // another type. A layout that drops any of these five ids therefore fails at bind time.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw instead of silently nulling
    // again.
    MyBookCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}

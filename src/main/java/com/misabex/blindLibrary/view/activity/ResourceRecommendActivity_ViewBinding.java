/*
 * Fills ResourceRecommendActivity's five view fields from the views with matching ids and nulls
 * them on unbind. The one-argument constructor searches the window's decor view, so it only works
 * after setContentView, which onCreate calls before ButterKnife.bind.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ResourceRecommendActivity_ViewBinding implements Unbinder {
  private ResourceRecommendActivity target;

  public ResourceRecommendActivity_ViewBinding(ResourceRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourceRecommendActivity_ViewBinding(ResourceRecommendActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    // The viewpager id must resolve to a ViewPager and the tablayout id to a SlidingTabLayout, or
    // construction fails with a message that names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ResourceRecommendActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

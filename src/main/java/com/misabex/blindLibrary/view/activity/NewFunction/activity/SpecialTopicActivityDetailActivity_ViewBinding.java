/*
 * Binds the toolbar views, the sliding tab strip and the non-scrolling pager of the brand activity
 * detail screen into fields of that activity, and nulls them on unbind. The one-argument
 * constructor looks views up under the window's decor view, so the content view has to be set
 * first. Each lookup throws if its id is missing or the view has another type, so a mismatch
 * between layout and fields surfaces at bind time.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class SpecialTopicActivityDetailActivity_ViewBinding implements Unbinder {
  private SpecialTopicActivityDetailActivity target;

  public SpecialTopicActivityDetailActivity_ViewBinding(SpecialTopicActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicActivityDetailActivity_ViewBinding(SpecialTopicActivityDetailActivity target,
      View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SpecialTopicActivityDetailActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}

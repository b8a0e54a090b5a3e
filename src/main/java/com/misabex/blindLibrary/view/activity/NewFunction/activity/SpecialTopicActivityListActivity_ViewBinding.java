/*
 * Binds the views of a SpecialTopicActivityListActivity to its fields by resource id, then clears
 * them again. Constructing the binding fills the title, right icon, toolbar, list and
 * pull-to-refresh fields from a root view. unbind sets those same five fields back to null. The
 * activity stays referenced in target until unbind, which may run only once.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class SpecialTopicActivityListActivity_ViewBinding implements Unbinder {
  private SpecialTopicActivityListActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout; this must run after setContentView or the lookups cannot find the views.
   */
  public SpecialTopicActivityListActivity_ViewBinding(SpecialTopicActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicActivityListActivity_ViewBinding(SpecialTopicActivityListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvSpecialTopicActivityList = Utils.findRequiredViewAsType(source, R.id.rv_special_topic_activity_list, "field 'rvSpecialTopicActivityList'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialTopicActivityListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvSpecialTopicActivityList = null;
    target.mPullRefreshLayout = null;
  }
}

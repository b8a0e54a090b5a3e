/*
 * Binds the views of SpecialTopicResourceActivity to its annotated fields and clears them again.
 * The constructor looks up the title, right icon, toolbar, resource list and pull-to-refresh
 * layout under a root view. unbind sets those same five fields to null and drops the activity
 * reference, and it can succeed only once.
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

public class SpecialTopicResourceActivity_ViewBinding implements Unbinder {
  private SpecialTopicResourceActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view.
   */
  public SpecialTopicResourceActivity_ViewBinding(SpecialTopicResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicResourceActivity_ViewBinding(SpecialTopicResourceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // has a different class.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvSpecialTopicResource = Utils.findRequiredViewAsType(source, R.id.rv_special_topic_resource, "field 'rvSpecialTopicResource'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialTopicResourceActivity target = this.target;
    // A repeated unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvSpecialTopicResource = null;
    target.mPullRefreshLayout = null;
  }
}

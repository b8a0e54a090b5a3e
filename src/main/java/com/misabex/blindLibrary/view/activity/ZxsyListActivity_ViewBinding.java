/*
 * Fills ZxsyListActivity's five view fields, including the pull-to-refresh layout, by looking them
 * up by id under a root view, and clears them on unbind. No listeners are set here; clicks, pulls
 * and load-more are wired in the activity's initView, which reads these fields, so binding has to
 * run first. A second unbind throws IllegalStateException.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class ZxsyListActivity_ViewBinding implements Unbinder {
  private ZxsyListActivity target;

  public ZxsyListActivity_ViewBinding(ZxsyListActivity target) {
    // The single-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZxsyListActivity_ViewBinding(ZxsyListActivity target, View source) {
    this.target = target;

    target.rvZxsyList = Utils.findRequiredViewAsType(source, R.id.rv_zxsy_list, "field 'rvZxsyList'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // The activity null-checks this field in its request callbacks, which can still arrive after
    // unbind has cleared it.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZxsyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZxsyList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;
  }
}

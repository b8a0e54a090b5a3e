/*
 * Connects MagazineListActivity's annotated fields to views found under a root view and routes
 * title clicks to onViewClicked. unbind reverses both steps. The activity's onCreate triggers the
 * binding right after setContentView.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class MagazineListActivity_ViewBinding implements Unbinder {
  private MagazineListActivity target;

  private View tvTitleCommonView;

  public MagazineListActivity_ViewBinding(MagazineListActivity target) {
    // With no source given, it searches the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MagazineListActivity_ViewBinding(final MagazineListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_magazine_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_common, "field 'tvTitleCommon' and method 'onViewClicked'");
    target.tvTitleCommon = Utils.castView(view, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    // The title view is kept here so that unbind can remove its click listener.
    tvTitleCommonView = view;
    // Repeated rapid taps on the title are debounced before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MagazineListActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;

    tvTitleCommonView.setOnClickListener(null);
    tvTitleCommonView = null;
  }
}

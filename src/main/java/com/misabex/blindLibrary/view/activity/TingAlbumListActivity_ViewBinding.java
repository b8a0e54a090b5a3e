/*
 * Assigns TingAlbumListActivity's list, toolbar title, right icon, toolbar and pull-to-refresh
 * layout by id, and clears all five on unbind. The one-argument constructor looks them up from the
 * activity's window decor view, so it must run after setContentView. None of these views get
 * listeners here, which is why unbind only nulls the fields.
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

public class TingAlbumListActivity_ViewBinding implements Unbinder {
  private TingAlbumListActivity target;

  public TingAlbumListActivity_ViewBinding(TingAlbumListActivity target) {
    // Using the decor view as the root covers every view inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TingAlbumListActivity_ViewBinding(TingAlbumListActivity target, View source) {
    this.target = target;

    target.rvTingAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_ting_album_list, "field 'rvTingAlbumList'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // The type check makes sure pull_to_refresh is a QMUIPullRefreshLayout, because the activity
    // calls its refresh methods directly.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TingAlbumListActivity target = this.target;
    // The null check means unbind works once. A second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTingAlbumList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;
  }
}

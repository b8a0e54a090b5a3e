/*
 * Finds the album list screen's five views under a given root and stores them in the activity's
 * fields; unbind sets them back to null. No click listeners are attached here. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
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

public class YunTingAlbumListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null so a second call can be detected.
   */
  private YunTingAlbumListActivity target;

  public YunTingAlbumListActivity_ViewBinding(YunTingAlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunTingAlbumListActivity_ViewBinding(YunTingAlbumListActivity target, View source) {
    this.target = target;

    // Each lookup fails at construction if its id is absent under source or names a view of
    // another class.
    target.yunTingAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_ting_album_list, "field 'yunTingAlbumList'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YunTingAlbumListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.yunTingAlbumList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;
  }
}

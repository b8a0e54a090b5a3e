/*
 * Connects the five annotated view fields of TingAlbumListFromSearchActivity to their views by id,
 * and clears them again on unbind. Every lookup is required, so construction fails if an id is
 * missing from the source view or holds a view of another type.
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

public class TingAlbumListFromSearchActivity_ViewBinding implements Unbinder {
  private TingAlbumListFromSearchActivity target;

  public TingAlbumListFromSearchActivity_ViewBinding(TingAlbumListFromSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TingAlbumListFromSearchActivity_ViewBinding(TingAlbumListFromSearchActivity target,
      View source) {
    this.target = target;

    // The quoted description only names the field in the error raised when the lookup fails.
    target.rvTingAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_ting_album_list, "field 'rvTingAlbumList'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TingAlbumListFromSearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTingAlbumList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;
  }
}

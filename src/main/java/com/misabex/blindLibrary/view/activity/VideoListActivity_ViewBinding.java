/*
 * Fills five view fields of a VideoListActivity from a view tree and forwards debounced clicks on
 * the title to onViewClicked; unbind clears them once.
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

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View tvTitleCommonView;

  /**
   * Searches the window's decor view, so the content view must be set before binding or the
   * required lookups throw.
   */
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    target.rvVideolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rvVideolist'", RecyclerView.class);
    // The title is found once as a plain view and then cast, so the field and the click listener
    // share one instance, which is also kept so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.tv_title_common, "field 'tvTitleCommon' and method 'onViewClicked'");
    target.tvTitleCommon = Utils.castView(view, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    tvTitleCommonView = view;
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
    VideoListActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideolist = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;

    // Removing the listener drops its hold on the activity, captured through the final target
    // parameter.
    tvTitleCommonView.setOnClickListener(null);
    tvTitleCommonView = null;
  }
}

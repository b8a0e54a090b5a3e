/*
 * Connects AudioListActivity's annotated fields to views looked up by id under the given root
 * view, and routes title taps to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind clears those fields and the title listener, and it may run only
 * once, since a second call throws IllegalStateException.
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

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the title view after the field has been
   * cleared.
   */
  private View tvTitleCommonView;

  public AudioListActivity_ViewBinding(AudioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_common, "field 'tvTitleCommon' and method 'onViewClicked'");
    target.tvTitleCommon = Utils.castView(view, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    tvTitleCommonView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid repeat taps
    // on the title reach onViewClicked only once.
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
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.rvAudioList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;

    tvTitleCommonView.setOnClickListener(null);
    tvTitleCommonView = null;
  }
}

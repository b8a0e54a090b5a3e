/*
 * Assigns the activity's annotated view fields from its layout and clears them again. Each lookup
 * is required and typed, and is labelled with the field name for error reporting. unbind nulls all
 * five fields and can run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class BookCollectionListActivity_ViewBinding implements Unbinder {
  private BookCollectionListActivity target;

  public BookCollectionListActivity_ViewBinding(BookCollectionListActivity target) {
    // Searches from the window's decor view, so this must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public BookCollectionListActivity_ViewBinding(BookCollectionListActivity target, View source) {
    this.target = target;

    target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioList'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookCollectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAudioList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mPullRefreshLayout = null;
  }
}

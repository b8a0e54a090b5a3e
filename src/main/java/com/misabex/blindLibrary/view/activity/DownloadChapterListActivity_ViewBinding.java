/*
 * Connects a DownloadChapterListActivity to its layout by finding four required views by id and
 * storing them in the activity's fields. No click listeners are attached, so unbind only clears
 * those fields. The one-argument constructor searches the activity's window decor view.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class DownloadChapterListActivity_ViewBinding implements Unbinder {
  private DownloadChapterListActivity target;

  @UiThread
  public DownloadChapterListActivity_ViewBinding(DownloadChapterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadChapterListActivity_ViewBinding(DownloadChapterListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadChapterListActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapterList = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}

/*
 * Connects the four view fields of VideoCategoryActivity to the views with matching ids under a
 * root view, which is the window's decor view by default. unbind clears those fields again. Each
 * lookup throws if the id is missing or the view has another type, so the layout must contain all
 * four.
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

public class VideoCategoryActivity_ViewBinding implements Unbinder {
  private VideoCategoryActivity target;

  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target) {
    // This form searches the whole activity window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target, View source) {
    this.target = target;

    target.rvVideocategory = Utils.findRequiredViewAsType(source, R.id.rv_videocategory, "field 'rvVideocategory'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VideoCategoryActivity target = this.target;
    // unbind works only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideocategory = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}

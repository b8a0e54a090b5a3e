/*
 * Connects six fields of MagazineDetailActivity to views found by id and nulls them all in unbind,
 * which throws if the bindings were already cleared. The one-argument constructor searches the
 * window's decor view, and the other searches a given root.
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

public class MagazineDetailActivity_ViewBinding implements Unbinder {
  private MagazineDetailActivity target;

  @UiThread
  public MagazineDetailActivity_ViewBinding(MagazineDetailActivity target) {
    // Uses the decor view, so binding must happen after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineDetailActivity_ViewBinding(MagazineDetailActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // Besides the three header views shared with the category screens, the detail layout must
    // contain rv_magazinedetails, rv_year and iv_collection; construction throws at the first one
    // missing or of the wrong type.
    target.rvMagazinedetails = Utils.findRequiredViewAsType(source, R.id.rv_magazinedetails, "field 'rvMagazinedetails'", RecyclerView.class);
    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects a second unbind.
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvMagazinedetails = null;
    target.rvYear = null;
    target.ivCollection = null;
  }
}

/*
 * Assigns MagazineBeforeActivity's four @BindView fields from views found by id, using the window
 * decor view when no source is given, and clears them in unbind. Each lookup is required, so a
 * missing or mistyped view throws with the field name. unbind nulls its target first, so a second
 * call throws.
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

public class MagazineBeforeActivity_ViewBinding implements Unbinder {
  private MagazineBeforeActivity target;

  public MagazineBeforeActivity_ViewBinding(MagazineBeforeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MagazineBeforeActivity_ViewBinding(MagazineBeforeActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvMagazineYear = Utils.findRequiredViewAsType(source, R.id.rv_magazine_year, "field 'rvMagazineYear'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MagazineBeforeActivity target = this.target;
    // Once target is null, a repeated unbind throws IllegalStateException rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvMagazineYear = null;
  }
}

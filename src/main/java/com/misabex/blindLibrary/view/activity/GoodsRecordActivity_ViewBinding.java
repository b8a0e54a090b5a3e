/*
 * Binds the five views GoodsRecordActivity uses to its fields: the toolbar, the title, the right
 * icon, the ViewAnimator and the RecyclerView. Lookup runs under a given root view or the window's
 * decor view, and any missing or mistyped id makes construction fail. unbind nulls the same fields
 * and throws if called a second time.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class GoodsRecordActivity_ViewBinding implements Unbinder {
  private GoodsRecordActivity target;

  public GoodsRecordActivity_ViewBinding(GoodsRecordActivity target) {
    // The decor view covers the whole window, so lookups find the views placed there by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsRecordActivity_ViewBinding(GoodsRecordActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // The animator and list ids must exist in the layout as well, or binding fails before init
    // runs.
    target.mAnimator = Utils.findRequiredViewAsType(source, R.id.goods_record_animator, "field 'mAnimator'", ViewAnimator.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.goods_record_content, "field 'mContentView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first marks this binding as spent for the guard above.
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mAnimator = null;
    target.mContentView = null;
  }
}

/*
 * Connects BookReadSetingDetailActivity's four view fields to their views in the layout, looking
 * each one up by id under a source view. The one-argument constructor uses the window's decor view
 * as that source. unbind sets all four fields back to null and may run only once.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class BookReadSetingDetailActivity_ViewBinding implements Unbinder {
  private BookReadSetingDetailActivity target;

  @UiThread
  public BookReadSetingDetailActivity_ViewBinding(BookReadSetingDetailActivity target) {
    // The decor view holds the whole window, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadSetingDetailActivity_ViewBinding(BookReadSetingDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong type.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvReadSettingDSetail = Utils.findRequiredViewAsType(source, R.id.rv_read_setting_detail, "field 'rvReadSettingDSetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookReadSetingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above instead
    // of running twice.
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvReadSettingDSetail = null;
  }
}

/*
 * Connects BookReadSettingActivity's annotated view fields to the views in its layout. The
 * constructor looks up each of the six views by id and assigns it to the matching field, and
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the root to search from.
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

public class BookReadSettingActivity_ViewBinding implements Unbinder {
  private BookReadSettingActivity target;

  public BookReadSettingActivity_ViewBinding(BookReadSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookReadSettingActivity_ViewBinding(BookReadSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // its message names the field from the description string.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvTone = Utils.findRequiredViewAsType(source, R.id.rv_tone, "field 'rvTone'", RecyclerView.class);
    target.rvSpeed = Utils.findRequiredViewAsType(source, R.id.rv_speed, "field 'rvSpeed'", RecyclerView.class);
    target.rvReadSetting = Utils.findRequiredViewAsType(source, R.id.rv_read_setting, "field 'rvReadSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookReadSettingActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvTone = null;
    target.rvSpeed = null;
    target.rvReadSetting = null;
  }
}

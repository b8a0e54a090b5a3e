/*
 * Wires LocalImportActivity's view fields to views found by id and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * assigns every @BindView field from the given source view. unbind nulls its target reference
 * before clearing the fields, so a second unbind call throws instead of running again.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.google.android.material.tabs.TabLayout;

public class LocalImportActivity_ViewBinding implements Unbinder {
  private LocalImportActivity target;

  public LocalImportActivity_ViewBinding(LocalImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type throws an exception naming the
   * field, before the activity's init code runs.
   */
  public LocalImportActivity_ViewBinding(LocalImportActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.local_import_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.local_import_vp, "field 'mViewPager'", ViewPager.class);
    target.mSelectAllView = Utils.findRequiredViewAsType(source, R.id.local_import_select_all, "field 'mSelectAllView'", CheckBox.class);
    target.mAddView = Utils.findRequiredViewAsType(source, R.id.local_import_add, "field 'mAddView'", Button.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.local_import_delete, "field 'mDeleteView'", Button.class);
  }

  @Override
  public void unbind() {
    LocalImportActivity target = this.target;
    // This null check makes unbind one-shot, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSelectAllView = null;
    target.mAddView = null;
    target.mDeleteView = null;
  }
}

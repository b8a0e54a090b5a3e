/*
 * Binds the title, right icon, toolbar, thesis list and pull-to-refresh fields of
 * AcademicThesisListActivity to views found by id under a source view, and unbind() sets them back
 * to null. Each lookup throws, naming the field, when the id is missing or the view has another
 * type. A second unbind() call also throws.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class AcademicThesisListActivity_ViewBinding implements Unbinder {
  private AcademicThesisListActivity target;

  /**
   * Searches from the window decor view, so the content view must already be set; the activity
   * binds right after setContentView.
   */
  public AcademicThesisListActivity_ViewBinding(AcademicThesisListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcademicThesisListActivity_ViewBinding(AcademicThesisListActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvAcademicThesisList = Utils.findRequiredViewAsType(source, R.id.rv_academic_thesis_list, "field 'rvAcademicThesisList'", RecyclerView.class);
    // The list and refresh layout bound here are used by the activity's setup and its network
    // callbacks, so both ids must exist in its layout.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Dropping the target reference before nulling the fields turns a repeated call into an
    // exception.
    AcademicThesisListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvAcademicThesisList = null;
    target.mPullRefreshLayout = null;
  }
}

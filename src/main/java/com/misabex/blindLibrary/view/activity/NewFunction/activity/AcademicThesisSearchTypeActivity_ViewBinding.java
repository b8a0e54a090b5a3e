/*
 * Binds the four view fields of AcademicThesisSearchTypeActivity by finding each id under a root
 * view and casting it to the field's type, then clears them again in unbind. The binding holds the
 * activity only until unbind, and a second unbind fails.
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

public class AcademicThesisSearchTypeActivity_ViewBinding implements Unbinder {
  private AcademicThesisSearchTypeActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public AcademicThesisSearchTypeActivity_ViewBinding(AcademicThesisSearchTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcademicThesisSearchTypeActivity_ViewBinding(AcademicThesisSearchTypeActivity target,
      View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvAcademicThesisSearchTypeList = Utils.findRequiredViewAsType(source, R.id.rv_academic_thesis_search_type_list, "field 'rvAcademicThesisSearchTypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcademicThesisSearchTypeActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvAcademicThesisSearchTypeList = null;
  }
}

/*
 * Connects the views in a MineInfoUpdateActivity layout to the activity's fields, and sends clicks
 * on the submit button to the activity's onViewClicked method. The two-argument constructor looks
 * up each required view by id under the source view and casts it to the declared type. unbind
 * undoes that work: it nulls every field and removes the button's click listener. The target field
 * doubles as a once-only flag, because unbind clears it first.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class MineInfoUpdateActivity_ViewBinding implements Unbinder {
  private MineInfoUpdateActivity target;

  private View ibUpdatesubmit;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must be
   * set before this runs or the required lookups fail.
   */
  public MineInfoUpdateActivity_ViewBinding(MineInfoUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoUpdateActivity_ViewBinding(final MineInfoUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error message.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvZip = Utils.findRequiredViewAsType(source, R.id.tv_zip, "field 'tvZip'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EditText.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", EditText.class);
    // The button is kept only in this binding, so unbind can detach its listener later. The
    // activity gets no field for it.
    View view = Utils.findRequiredView(source, R.id.ib_updatesubmit, "method 'onViewClicked'");
    ibUpdatesubmit = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoUpdateActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tvUsername = null;
    target.tvIntegral = null;
    target.tvRealname = null;
    target.tvCompany = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvZip = null;
    target.tvAddr = null;
    target.tvDescribe = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ibUpdatesubmit.setOnClickListener(null);
    ibUpdatesubmit = null;
  }
}

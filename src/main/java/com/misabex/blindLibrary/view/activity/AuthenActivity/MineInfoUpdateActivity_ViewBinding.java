/*
 * Attaches the profile-edit screen's views (toolbar, title, right icon, read-only username and
 * points, editable name, phone, email, address and description, and the submit image) to the
 * activity's fields. The constructor fails if any id is missing from the layout. Submit is bound
 * only as a field; its click listener is attached later by the activity. unbind nulls every field
 * and can run only once.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class MineInfoUpdateActivity_ViewBinding implements Unbinder {
  private MineInfoUpdateActivity target;

  /**
   * Searches the window's decor view, so it must be called after setContentView.
   */
  public MineInfoUpdateActivity_ViewBinding(MineInfoUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup checks the view's type, so a layout change that swaps an EditText for another
   * widget fails here rather than at first use.
   */
  public MineInfoUpdateActivity_ViewBinding(MineInfoUpdateActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EditText.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", EditText.class);
    target.ibUpdateSubmit = Utils.findRequiredViewAsType(source, R.id.ib_updatesubmit, "field 'ibUpdateSubmit'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineInfoUpdateActivity target = this.target;
    // target is nulled just below, so calling unbind a second time throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.tvUsername = null;
    target.tvIntegral = null;
    target.tvRealname = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvAddr = null;
    target.tvDescribe = null;
    target.ibUpdateSubmit = null;
  }
}

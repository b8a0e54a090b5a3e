/*
 * Binds the views of SpecialTopicResourceCategoryActivity and clears them again. The constructor
 * looks up its category list, title, right icon and toolbar under a root view. unbind sets those
 * same four fields to null and drops the activity reference, and it can succeed only once.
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

public class SpecialTopicResourceCategoryActivity_ViewBinding implements Unbinder {
  private SpecialTopicResourceCategoryActivity target;

  public SpecialTopicResourceCategoryActivity_ViewBinding(
      SpecialTopicResourceCategoryActivity target) {
    // Searches the window's decor view, which holds the activity's content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicResourceCategoryActivity_ViewBinding(
      SpecialTopicResourceCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.rvVoiceCagetory = Utils.findRequiredViewAsType(source, R.id.rv_voice_cagetory, "field 'rvVoiceCagetory'", RecyclerView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SpecialTopicResourceCategoryActivity target = this.target;
    // A second unbind sees target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoiceCagetory = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}

/*
 * Binds and clears the four view fields of SpecialTopicResourceListActivity for ButterKnife. The
 * one-argument constructor searches the activity's whole window, and the two-argument one looks
 * each ID up under the given root. unbind nulls the fields and may be called only once.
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

public class SpecialTopicResourceListActivity_ViewBinding implements Unbinder {
  private SpecialTopicResourceListActivity target;

  public SpecialTopicResourceListActivity_ViewBinding(SpecialTopicResourceListActivity target) {
    // The decor view is the root, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicResourceListActivity_ViewBinding(SpecialTopicResourceListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has the wrong type, and the message names
    // the field.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvSpecialTopicResourceList = Utils.findRequiredViewAsType(source, R.id.rv_special_topic_resource_list, "field 'rvSpecialTopicResourceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialTopicResourceListActivity target = this.target;
    // The first unbind nulls target, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvSpecialTopicResourceList = null;
  }
}

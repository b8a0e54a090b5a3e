/*
 * Finds the toolbar views and the WebView of NewsBulletinDetailActivity by id and type, and
 * assigns them to its fields. unbind nulls the same four fields. No listeners are attached here.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class NewsBulletinDetailActivity_ViewBinding implements Unbinder {
  private NewsBulletinDetailActivity target;

  /**
   * Looks views up under the decor view, so the content view must already be set.
   */
  public NewsBulletinDetailActivity_ViewBinding(NewsBulletinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsBulletinDetailActivity_ViewBinding(NewsBulletinDetailActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // Throws if the view is missing or is not a WebView, and names the field in the message.
    target.wvNewsDetail = Utils.findRequiredViewAsType(source, R.id.wv_newsdetail, "field 'wvNewsDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsBulletinDetailActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.wvNewsDetail = null;
  }
}

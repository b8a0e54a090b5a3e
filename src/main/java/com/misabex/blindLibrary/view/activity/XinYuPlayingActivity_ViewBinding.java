/*
 * ButterKnife binding that looks up four views by id and stores them in an XinYuPlayingActivity's
 * fields; unbind nulls those fields, and it can run only once.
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

public class XinYuPlayingActivity_ViewBinding implements Unbinder {
  private XinYuPlayingActivity target;

  public XinYuPlayingActivity_ViewBinding(XinYuPlayingActivity target) {
    // With only the activity given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public XinYuPlayingActivity_ViewBinding(XinYuPlayingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text, if
    // the id is missing or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.xin_yu_playing, "field 'mWebView'", WebView.class);
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  public void unbind() {
    XinYuPlayingActivity target = this.target;
    // A second unbind fails instead of silently clearing an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
  }
}

/*
 * Binds the toolbar title, right icon, toolbar and WebView of the HTML playing screen into the
 * activity's fields and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the content view has to be set first. A missing or mistyped id throws
 * during binding, and unbind nulls the fields once and throws if it is called a second time.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class HtmlPlayingActivity_ViewBinding implements Unbinder {
  private HtmlPlayingActivity target;

  public HtmlPlayingActivity_ViewBinding(HtmlPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlPlayingActivity_ViewBinding(HtmlPlayingActivity target, View source) {
    this.target = target;

    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.wvHtmlContent = Utils.findRequiredViewAsType(source, R.id.wv_html_content, "field 'wvHtmlContent'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlPlayingActivity target = this.target;
    // Checking target before nulling it is what makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.wvHtmlContent = null;
  }
}

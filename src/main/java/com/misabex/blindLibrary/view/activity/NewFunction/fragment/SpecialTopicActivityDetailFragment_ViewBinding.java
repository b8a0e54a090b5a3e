/*
 * Binds the WebView field of SpecialTopicActivityDetailFragment to its layout view and clears that
 * field again when unbind is called.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class SpecialTopicActivityDetailFragment_ViewBinding implements Unbinder {
  private SpecialTopicActivityDetailFragment target;

  @UiThread
  public SpecialTopicActivityDetailFragment_ViewBinding(SpecialTopicActivityDetailFragment target, View source) {
    this.target = target;

    // Throws when the view with this id is absent or is not a WebView, so a layout change is
    // caught when the fragment is created.
    target.wvSpecialTopciActivity = Utils.findRequiredViewAsType(source, R.id.wv_specica_topic_activity, "field 'wvSpecialTopciActivity'", WebView.class);
  }

  @Override
  public void unbind() {
    SpecialTopicActivityDetailFragment target = this.target;
    // Guards against a second unbind; it throws after the first call has cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvSpecialTopciActivity = null;
  }
}

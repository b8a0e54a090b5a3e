/*
 * Connects SearchResultActivity's annotated view fields to views in its layout and disconnects
 * them again. The one-argument constructor searches under the activity window's decor view, and
 * the two-argument one searches any given root. Each of the seven fields is found by id and type,
 * and unbind sets the same seven fields back to null.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has a different type; the quoted field
    // name goes into that error message.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.rvResultAudio = Utils.findRequiredViewAsType(source, R.id.rv_result_audio, "field 'rvResultAudio'", RecyclerView.class);
    target.rvResultEbook = Utils.findRequiredViewAsType(source, R.id.rv_result_ebook, "field 'rvResultEbook'", RecyclerView.class);
    target.rvResultVideo = Utils.findRequiredViewAsType(source, R.id.rv_result_video, "field 'rvResultVideo'", RecyclerView.class);
    target.rvResultTing = Utils.findRequiredViewAsType(source, R.id.rv_result_ting, "field 'rvResultTing'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.rvResultAudio = null;
    target.rvResultEbook = null;
    target.rvResultVideo = null;
    target.rvResultTing = null;
  }
}

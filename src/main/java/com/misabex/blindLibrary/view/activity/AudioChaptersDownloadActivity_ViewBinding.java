/*
 * Looks up the four views that the chapter-download screen uses, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class AudioChaptersDownloadActivity_ViewBinding implements Unbinder {
  private AudioChaptersDownloadActivity target;

  public AudioChaptersDownloadActivity_ViewBinding(AudioChaptersDownloadActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioChaptersDownloadActivity_ViewBinding(AudioChaptersDownloadActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text goes
    // into that error message.
    target.rvAudioCatalogList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioCatalogList'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.ivAllDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'ivAllDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioChaptersDownloadActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAudioCatalogList = null;
    target.ivBack = null;
    target.tvCommonRight = null;
    target.ivAllDownload = null;
  }
}

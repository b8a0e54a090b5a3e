/*
 * Connects the list, back button, select-all label and download button fields of
 * VideoChaptersDownloadActivity to the views with matching ids under a root view, which is the
 * decor view by default. unbind clears those fields again. A missing id or a view of another type
 * makes the lookup throw, so the layout must contain all four views.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class VideoChaptersDownloadActivity_ViewBinding implements Unbinder {
  private VideoChaptersDownloadActivity target;

  public VideoChaptersDownloadActivity_ViewBinding(VideoChaptersDownloadActivity target) {
    // Searching the window needs the content view set first, which onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public VideoChaptersDownloadActivity_ViewBinding(VideoChaptersDownloadActivity target,
      View source) {
    this.target = target;

    target.rvAudioCatalogList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioCatalogList'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.ivAllDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'ivAllDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoChaptersDownloadActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAudioCatalogList = null;
    target.ivBack = null;
    target.tvCommonRight = null;
    target.ivAllDownload = null;
  }
}

/*
 * Forwards Aria download-completion events to the VideoDetailActivity stored by setListener, whose
 * taskComplete then opens the downloaded subtitle file in the reader.
 */
package com.misabex.blindLibrary.view.activity;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class VideoDetailActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private VideoDetailActivity obj;

  @Override public void onTaskComplete(final DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(final Object obj) {
    this.obj = (VideoDetailActivity) obj;
  }
}

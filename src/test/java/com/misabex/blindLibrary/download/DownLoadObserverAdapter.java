/*
 * Gives every DownLoadObserver callback an empty body, so a test subclass overrides only the event
 * it checks and the other callbacks do nothing.
 */
package com.misabex.blindLibrary.download;

import com.misabex.blindLibrary.db.entity.DownLoadChapter;

/** An observer that ignores every callback; tests override the one they watch. */
class DownLoadObserverAdapter implements DownLoadObserver {
    @Override public void onPrepare(DownLoadChapter bean) { }
    @Override public void onStart(DownLoadChapter bean) { }
    @Override public void onProgress(DownLoadChapter bean) { }
    @Override public void onStop(DownLoadChapter bean) { }
    @Override public void onError(DownLoadChapter bean) { }
    @Override public void onFinish(DownLoadChapter bean) { }
    @Override public void onDelete(DownLoadChapter bean) { }
}

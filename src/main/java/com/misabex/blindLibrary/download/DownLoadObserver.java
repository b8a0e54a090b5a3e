/*
 * Declares one callback for each stage of a chapter download, from prepare through delete; each
 * receives the chapter bean whose state changed.
 */
package com.misabex.blindLibrary.download;

import com.misabex.blindLibrary.db.entity.DownLoadChapter;

public interface DownLoadObserver
{
    void onPrepare(DownLoadChapter bean);

    void onStart(DownLoadChapter bean);

    void onProgress(DownLoadChapter bean);

    void onStop(DownLoadChapter bean);

    void onError(DownLoadChapter bean);

    void onFinish(DownLoadChapter bean);

    void onDelete(DownLoadChapter bean);
}

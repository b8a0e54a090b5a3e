/*
 * Downloads one chapter, choosing its path from the bean's state and source. A chapter already
 * paused or deleted returns at once. A non-Ting chapter with a URL is fetched by an HTTP range
 * request that appends to the local file. After each buffer it writes state and progress to the
 * database and notifies DownLoadManager, and it re-checks the bean's state so a pause or delete
 * made elsewhere stops the copy. A Ting chapter is handed to XmDownloadManager only when the SDK
 * has not added it, and the SDK callbacks record the outcome. Most paths end by removing the
 * "sysId&chapterId" key from the manager's mTaskMap.
 */
package com.misabex.blindLibrary.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.utils.FileUtils;
import com.misabex.blindLibrary.utils.NotificationUtils;
import com.misabex.blindLibrary.view.activity.MyDownloadActivity;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadTask implements Runnable {

    /**
     * The copy loop sets state 2 itself, so it only sees 3 or 6 if code elsewhere changes the
     * state on this same object.
     */
    DownLoadChapter bean;

    public DownLoadTask(DownLoadChapter bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        // 状态：0 准备，2 下载中，3 暂停，4 已下载，5 失败，6 删除
        if (bean.getState() == 3) {
            // A chapter paused before the task started only has state 3 written again; this return
            // leaves its mTaskMap entry in place.
            bean.setState(3);
            DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
            return;
        } else if (bean.getState() == 6) {
            // A deleted chapter removes its own map entry here, because this return skips the
            // removal at the end of run().
            bean.setState(6);
            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
            DownLoadManager.getInstance().mTaskMap.remove(bean.getSysId()+"&"+bean.getChapterId());
            return;
        } else {
            // Only non-Ting chapters with a non-empty URL use HTTP. Every other chapter goes to
            // the else branch, which parses the chapter id as a Ting track id.
            if (!bean.isTing() && !"".equals(bean.getDownloadUrl())) {
                // 设置大小
                if (bean.getAppSize() == 0) {
                    // The total size is fetched and saved once, so later resumes reuse it. It
                    // serves as the end of the Range header and as the divisor for the progress
                    // percentage.
                    long size = FileUtils.getFileSize(bean.getDownloadUrl());
                    bean.setAppSize(size);
                    DownloadDBTools.updateDownloadingChapterAppSize(bean.getSysId(),bean.getChapterId(),bean.getAppSize());
                }

                // 设置状态
                bean.setState(0);
                DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                //通知状态改变，更新界面
                DownLoadManager.getInstance().notifyDownloadStateChanged(bean);

                // Bytes already on disk become the resume offset. For example, a 40000-byte
                // partial file makes the request start at byte 40000.
                long fileSize = 0;
                File file = new File(bean.getLocalFilePath());
                // 检测文件是否存在
                if (!file.exists()) {
                    bean.setCurrentSize(0);
                    // 获取文件
                    file = FileUtils.getFile(bean.getLocalFilePath());
                } else {
                    fileSize = file.length();
                }
                InputStream inputStream = null;
                OutputStream outputStream = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    URL url = new URL(bean.getDownloadUrl());
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setConnectTimeout(30 * 1000);
                    httpURLConnection.setRequestMethod("GET");
                    // For example, with a 40000-byte partial file and a 100000-byte size this
                    // sends "bytes=40000-100000".
                    httpURLConnection.setRequestProperty("Range", "bytes=" + fileSize + "-" + bean.getAppSize());
                    // Only 206 Partial Content is accepted. A server that ignores Range answers
                    // 200 and falls to the failure branch below.
                    if (httpURLConnection.getResponseCode() == 206) {
                        // 获得文件流
                        outputStream = new FileOutputStream(file, true);
                        inputStream = httpURLConnection.getInputStream();
                        // The buffer is 100 KB. Each read costs one progress write to the database
                        // and one notification.
                        byte[] buffer = new byte[1024 * 100];
                        int len = 0;
                        // 设置下载状态
                        bean.setState(2);
                        DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                        while ((len = inputStream.read(buffer)) != -1) {
                            // 暂停
                            if (bean.getState() == 3) {
                                // 改变数据库状态为停止下载
                                bean.setState(3);
                                DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                                //通知状态改变，更新界面
                                DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                                // The streams and connection are closed in the finally block.
                                // Both pause returns skip the task-map removal at the end of run().
                                outputStream.close();
                                return;
                            } else if (bean.getState() == 6) {
                                bean.setState(6);
                                //通知状态改变，更新界面
                                DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                                DownLoadManager.getInstance().mTaskMap.remove(bean.getSysId()+"&"+bean.getChapterId());
                                outputStream.close();
                                inputStream.close();
                                return;
                            }

                            DownLoadManager.down_bean = bean;
                            outputStream.write(buffer, 0, len);
                            fileSize += len;
                            // 设置当前文件下载大小
                            int pro = (int) ((float) fileSize / bean.getAppSize() * 100);
                            DownloadDBTools.updateDownloadChapterForProgress(bean.getSysId(), bean.getChapterId(), pro);
                            bean.setCurrentSize(fileSize);
                            //通知状态改变，更新界面
                            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);

                        }
                        // 全部下完了
                        if (bean.getAppSize() == bean.getCurrentSize()) {
                            // 设置已经下载
                            bean.setState(4);
                            // Completion needs the byte count to equal the saved size exactly. A
                            // stream that ends short or long goes to the failure branch instead.
                            DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                            // 得到需要更新的数据类型与数量进行更新
                            DownloadDBTools.updateDownloadResource(bean.getSysId(), 1);
                            //通知状态改变，更新界面
                            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                            // The completion notification opens MyDownloadActivity when tapped.
                            Intent mIntent = new Intent(App.getContext(), MyDownloadActivity.class);
                            PendingIntent pending = PendingIntent.getActivity(App.getContext(), 0, mIntent, 0);
                            NotificationUtils notificationUtil = new NotificationUtils(App.getContext());
                            notificationUtil.sendNotification(bean.getTitle(), bean.getChapterName() + "下载完成", R.mipmap.desktop_icon, pending);
                        } else {
                            // 设置下载失败
                            bean.setState(5);
                            DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                            //通知状态改变，更新界面
                            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                            // Unlike a pause, a failed transfer discards its bytes. Resetting
                            // currentSize and deleting the file makes the next attempt request
                            // from byte 0.
                            bean.setCurrentSize(0);
                            file.delete();
                        }
                        outputStream.close();
                        inputStream.close();
                    } else {
                        // The chapter is marked failed (5) in the database and its map
                        // entry is removed below.
                        Log.e("123456", "不支持断点下载");
                        bean.setState(5);
                        DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                        //通知状态改变，更新界面
                        DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                    }

                } catch (IOException e) {
                    // 设置下载失败
                    bean.setState(5);
                    // The catch covers a malformed URL, the 30-second connect timeout and read or
                    // write errors. The partial file is deleted here as well, so the download
                    // cannot resume from it.
                    DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                    //通知状态改变，更新界面
                    DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                    bean.setCurrentSize(0);
                    file.delete();
                } finally {
                    // The streams are closed and the connection dropped on every exit, including
                    // the early returns inside the loop. Close errors are swallowed so that
                    // disconnect still runs.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            } else {

                // A chapter id that is not numeric makes parseLong throw NumberFormatException out
                // of run().
                long trackId = Long.parseLong(bean.getChapterId());
                String title = bean.getTitle();
                DownloadState status = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(trackId);
                if (status == DownloadState.FINISHED) {
                    Log.i("Ting", title + "已下载");
                } else if (status.value() < DownloadState.FINISHED.value()) {
                    Log.i("Ting", title + "正在下载");
                } else if (status == DownloadState.STOPPED) {
                    Log.i("Ting", title + "已暂停");
                } else if (status == DownloadState.ERROR) {
                    Log.i("Ting", title + "下载失败");
                } else if (status == DownloadState.NOADD) {
                    Log.i("Ting", title + "开始下载");
                    // 如果没有开始下载的话
                    XmDownloadManager.getInstance().downloadSingleTrack(trackId, new IDoSomethingProgress<AddDownloadException>() {
                        @Override
                        public void begin() {
                            // 设置状态
                            bean.setState(0);
                            DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                            //通知状态改变，更新界面
                            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                        }

                        @Override
                        public void success() {
                            // 设置已经下载
                            bean.setState(4);
                            DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                            // 得到需要更新的数据类型与数量进行更新
                            DownloadDBTools.updateDownloadResource(bean.getSysId(), 1);
                            //通知状态改变，更新界面
                            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                            Intent mIntent = new Intent(App.getContext(), MyDownloadActivity.class);
                            PendingIntent pending = PendingIntent.getActivity(App.getContext(), 0, mIntent, 0);
                            NotificationUtils notificationUtil = new NotificationUtils(App.getContext());
                            notificationUtil.sendNotification(bean.getTitle(), bean.getChapterName() + "下载完成", R.mipmap.desktop_icon, pending);
                        }

                        @Override
                        public void fail(AddDownloadException e) {
                            // 设置状态
                            bean.setState(5);
                            DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
                            //通知状态改变，更新界面
                            DownLoadManager.getInstance().notifyDownloadStateChanged(bean);
                            bean.setCurrentSize(0);
                            XmDownloadManager.getInstance().clearDownloadedTrack(Long.parseLong(bean.getChapterId()));
                        }
                    });
                }
            }
        }
        // The key is sysId and chapterId joined by "&", for example "12&345", the same form used
        // on the delete paths.
        DownLoadManager.getInstance().mTaskMap.remove(bean.getSysId() + "&" + bean.getChapterId());
    }
}

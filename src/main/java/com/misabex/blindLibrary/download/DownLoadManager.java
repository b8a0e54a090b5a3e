/*
 * Queues chapter downloads and tracks each chapter's state. download switches a chapter between
 * queued and paused, pause and DeleteDownTask stop it, and every change is reported to the
 * registered observers. Tasks sit in mTaskMap under a sysId&chapterId key and run on
 * DownLoadExecutor. A queued task is pulled back with cancel; a running one is left to react to
 * the new state on its bean. The three public state-changing methods are synchronized on the
 * instance, so a map lookup and the change that follows it happen as one step.
 */
package com.misabex.blindLibrary.download;

import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理：章节任务排队交给 DownLoadExecutor（单线程依次下载），按 sysId&chapterId 记在 mTaskMap 中。
 * 状态：-1 未开始，0 准备，1 等待，2 下载中，3 暂停，4 已下载，5 失败，6 删除
 */
public class DownLoadManager {

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each create one.
     */
    private static DownLoadManager instance;

    /**
     * 当前正在写入文件的章节，由 DownLoadTask 设置
     */
    public static DownLoadChapter down_bean;

    /**
     * 排队中和下载中的任务。DownLoadTask 结束、删除时自己移除；暂停的任务留在表里，再次 download 时被替换
     */
    final Map<String, DownLoadTask> mTaskMap = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so observers can be added or removed while notifyDownloadStateChanged is
     * looping; the loop walks the list as it was when the loop began.
     */
    private final List<DownLoadObserver> mObservers = new CopyOnWriteArrayList<>();

    private DownLoadManager() {
    }

    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    private static String getKey(DownLoadChapter bean) {
        // For example, sysId "B12" and chapterId 7 give "B12&7", so the same chapter always maps
        // to the same entry.
        return bean.getSysId() + "&" + bean.getChapterId();
    }

    /**
     * 开始/暂停切换：章节的任务正在排队或下载就暂停它，否则（没有任务、已暂停、失败）把它加入下载队列
     */
    public synchronized void download(DownLoadChapter bean) {
        String key = getKey(bean);
        DownLoadTask task = mTaskMap.get(key);
        // Only states 0, 1 and 2 count as running, so a task left in the map as paused or failed
        // falls through and is replaced below.
        if (task != null && isRunning(task.bean.getState())) {
            pause(key, task);
            return;
        }
        // 等待
        bean.setState(1);
        // The waiting state is saved and announced before the task is queued, so observers get
        // onStart before the executor can move the chapter on.
        DownloadDBTools.updateDownloadingChapterState(bean.getSysId(), bean.getChapterId(), bean.getState());
        notifyDownloadStateChanged(bean);
        task = new DownLoadTask(bean);
        // put replaces any older task under this key, so the map never holds two tasks for one
        // chapter.
        mTaskMap.put(key, task);
        DownLoadExecutor.execute(task);
    }

    /**
     * 删除章节的下载任务：排队中的直接取消，下载中的由 DownLoadTask 读到状态 6 后停止并移除
     */
    public synchronized void DeleteDownTask(DownLoadChapter bean) {
        String key = getKey(bean);
        DownLoadTask task = mTaskMap.get(key);
        if (task == null) {
            return;
        }
        // Read before the state is overwritten with 6, which would lose it; a paused task is
        // dropped at once without asking the executor.
        boolean paused = task.bean.getState() == 3;
        task.bean.setState(6);
        // If cancel fails, the task is already running: it stays in the map, and the state 6 set
        // above is left for it to act on.
        if (paused || DownLoadExecutor.cancel(task)) {
            mTaskMap.remove(key);
            notifyDownloadStateChanged(task.bean);
        }
    }

    /**
     * 暂停章节的下载任务：只暂停排队中和下载中的，暂停、失败或没有任务的章节不动
     */
    public synchronized void pause(DownLoadChapter bean) {
        String key = getKey(bean);
        DownLoadTask task = mTaskMap.get(key);
        if (task != null && isRunning(task.bean.getState())) {
            pause(key, task);
        }
    }

    /**
     * Shared by download and the public pause, and both check isRunning first.
     */
    private void pause(String key, DownLoadTask task) {
        task.bean.setState(3);
        // 还在排队的任务从队列中取出；正在下载的由 DownLoadTask 在下一块数据前读到状态 3 后停止
        if (DownLoadExecutor.cancel(task)) {
            mTaskMap.remove(key);
            // Only a task taken back out of the queue has its paused state saved and announced
            // here.
            DownloadDBTools.updateDownloadingChapterState(task.bean.getSysId(), task.bean.getChapterId(), task.bean.getState());
            notifyDownloadStateChanged(task.bean);
        }
    }

    /**
     * States 0 to 2 only; -1 and 3 to 6 are not running.
     */
    private static boolean isRunning(int state) {
        return state == 0 || state == 1 || state == 2;
    }

    public void registerObserver(DownLoadObserver observer) {
        // The contains check keeps an observer from being added twice, so it gets each callback
        // once.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unRegisterObserver(DownLoadObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * 按章节当前状态通知观察者；在调用者的线程（通常是下载线程）上回调
     */
    public void notifyDownloadStateChanged(DownLoadChapter bean) {
        for (DownLoadObserver observer : mObservers) {
            // The state is read again for each observer, and states outside 0 to 6, such as -1,
            // produce no callback.
            switch (bean.getState()) {
                case 0:
                    observer.onPrepare(bean);
                    break;
                case 1:
                    observer.onStart(bean);
                    break;
                case 2:
                    observer.onProgress(bean);
                    break;
                case 3:
                    observer.onStop(bean);
                    break;
                case 4:
                    observer.onFinish(bean);
                    break;
                case 5:
                    observer.onError(bean);
                    break;
                case 6:
                    observer.onDelete(bean);
                    break;
                default:
                    break;
            }
        }
    }
}

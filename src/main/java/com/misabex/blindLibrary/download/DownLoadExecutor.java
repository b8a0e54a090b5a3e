/*
 * Runs download runnables one at a time on a single-thread pool that is created on first use and
 * created again whenever the previous one has been shut down. Runnables still waiting in the
 * pool's queue can be looked up or removed before they start. Both stop and shutdown call
 * shutdownNow, which interrupts the running task and drops the queued ones.
 */
package com.misabex.blindLibrary.download;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadExecutor {

    private static final int mCorePoolSize = 1;
    private static final int mMaximumPoolSize = 1;
    private static final long mKeepAliveTime = 5L;
    private static ThreadPoolExecutor mPool;

    public static synchronized void execute(Runnable run) {
        if (run == null) {
            return;
        }
        if (mPool == null || mPool.isShutdown()) {
            // Core and maximum size are both 1, so tasks run strictly in submission order. The
            // LinkedBlockingQueue is unbounded, so it never fills and AbortPolicy only rejects
            // tasks after shutdown.
            mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());
        }
        mPool.execute(run);
    }

    public static synchronized boolean cancel(Runnable run) {

        // Only a runnable still in the queue can be removed; one that is already running is left
        // alone and the call returns false.
        return mPool != null && (!mPool.isShutdown() || mPool.isTerminating()) && mPool.getQueue().remove(run);
    }

    public static synchronized boolean contains(Runnable run) {
        return mPool != null && (!mPool.isShutdown() || mPool.isTerminating()) && mPool.getQueue().contains(run);
    }

    public static void stop() {
        if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {

            mPool.shutdownNow();
        }
    }

    public static synchronized void shutdown() {
        if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
            mPool.shutdownNow();
        }
    }
}

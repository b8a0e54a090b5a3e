/*
 * A countdown driven by one Runnable reposted on a main-looper Handler. start and resume both go
 * through run(), which turns the remaining millis into an end time on the elapsedRealtime clock
 * and ticks at once. pause turns the end time back into remaining millis, so paused time is not
 * counted. mTimerState decides which calls take effect: start only from FINISH, pause only from
 * START, resume only from PAUSE.
 */
package com.misabex.blindLibrary.utils.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时，回调都在主线程。start 时立刻回调一次 onTick，之后每 countDownInterval 毫秒一次，
 * 到时回调 onFinish。stop 只是结束计时，不回调 onFinish。
 */
public class CountDownTimerSupport implements ITimerSupport {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mOnCountDownTimerListener;
    /**
     * The timer begins in FINISH so that the first start() is accepted.
     */
    private TimerState mTimerState = TimerState.FINISH;
    /**
     * 暂停时剩余的毫秒数
     */
    private long mMillisUntilFinished;
    /**
     * 计时中预计结束的时刻（elapsedRealtime）
     */
    private long mStopTimeInFuture;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // The remaining time is recomputed from the end time on each tick, so late Handler
            // delivery does not add up across ticks. The elapsedRealtime clock also ignores
            // wall-clock changes.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mMillisUntilFinished = 0;
                // The state is set to FINISH before onFinish, so the listener may call start()
                // from inside it.
                mTimerState = TimerState.FINISH;
                if (mOnCountDownTimerListener != null) {
                    mOnCountDownTimerListener.onFinish();
                }
            } else {
                mMillisUntilFinished = millisLeft;
                if (mOnCountDownTimerListener != null) {
                    mOnCountDownTimerListener.onTick(millisLeft);
                }
                // Example with 2500 ms and a 1000 ms interval: onTick(2500), onTick(~1500),
                // onTick(~500), then a 500 ms delay lands on the end time and onFinish runs. The
                // min keeps the last wait from overshooting the end.
                mHandler.postDelayed(this, Math.min(mCountDownInterval, millisLeft));
            }
        }
    };

    /**
     * @param millisInFuture    倒计时总毫秒数
     * @param countDownInterval onTick 的间隔毫秒数
     */
    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mOnCountDownTimerListener = listener;
    }

    /**
     * 从头开始；计时中或暂停中调用无效
     */
    @Override
    public void start() {
        if (mTimerState == TimerState.FINISH) {
            // The count restarts from the full duration. A total of 0 ends at once with onFinish
            // and no onTick.
            mMillisUntilFinished = mMillisInFuture;
            run();
        }
    }

    @Override
    public void reset() {
        // Works from any state because stop() first forces FINISH; no onFinish is sent.
        stop();
        start();
    }

    @Override
    public void pause() {
        if (mTimerState == TimerState.START) {
            mHandler.removeCallbacks(mTickRunnable);
            // The remaining time is clamped at 0, so pausing after the end time has passed but
            // before the last tick stores 0, and resume then finishes at once.
            mMillisUntilFinished = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
            mTimerState = TimerState.PAUSE;
        }
    }

    @Override
    public void resume() {
        if (mTimerState == TimerState.PAUSE) {
            // Example: a 10000 ms timer paused with 6000 ms left and resumed 30 s later ends 6000
            // ms after the resume.
            run();
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mTickRunnable);
        mMillisUntilFinished = 0;
        mTimerState = TimerState.FINISH;
    }

    private void run() {
        mTimerState = TimerState.START;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisUntilFinished;
        // The first tick runs synchronously on the calling thread inside start or resume; later
        // ticks arrive through the main-looper Handler.
        mTickRunnable.run();
    }
}

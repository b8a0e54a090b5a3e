package com.misabex.blindLibrary.utils.countdowntimer;

/**
 * Countdown callbacks; onTick receives the remaining milliseconds, not the elapsed time.
 */
public interface OnCountDownTimerListener {
    /**
     * 计时
     *
     * @param millisUntilFinished 距离结束还有多少毫秒
     */
    void onTick(long millisUntilFinished);

    /**
     * 完成
     */
    void onFinish();

}

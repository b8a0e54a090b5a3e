/*
 * Lifecycle controls for a timer: start, restart, pause, resume and stop.
 */
package com.misabex.blindLibrary.utils.countdowntimer;

public interface ITimerSupport {

    /**
     * 开始
     */
    void start();

    /**
     * 重新开始
     */
    void reset();

    /**
     * 暂停
     */
    void pause();

    /**
     * 继续
     */
    void resume();

    /**
     * 结束
     */
    void stop();

}

/*
 * The three states a countdown timer can report: running, paused, finished.
 */
package com.misabex.blindLibrary.utils.countdowntimer;

public enum TimerState {
    START, PAUSE, FINISH
}

/*
 * Carries one boolean from the reading settings to the page that listens.
 */
package com.misabex.blindLibrary.view.widget;

/**
 * 阅读设置框选择日间/夜间/自定义模式时通知阅读页（自定义模式按日间通知）
 */
public interface IsNightModeCallBack {
    void setNightMode(boolean isNight);
}

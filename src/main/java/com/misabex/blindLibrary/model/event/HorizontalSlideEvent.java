/*
 * Event whose value is fixed at construction; only a getter exposes it.
 */
package com.misabex.blindLibrary.model.event;

/**
 * 播放器上的水平滑动。
 */
public class HorizontalSlideEvent {

    private float addPercent;//新进度百分比

    public HorizontalSlideEvent(float addPercent) {
        this.addPercent = addPercent;
    }

    public float getAddPercent() {
        return addPercent;
    }
}

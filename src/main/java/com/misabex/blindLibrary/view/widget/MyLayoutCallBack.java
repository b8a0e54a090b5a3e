package com.misabex.blindLibrary.view.widget;

/**
 * 手势层（AudioRelativeLayout.setCallBack）的回调；手势层目前不回调任何方法
 */
public interface MyLayoutCallBack {
}

package com.misabex.blindLibrary.utils;

import android.view.View;

/**
 * 无障碍（读屏）辅助
 */
public class BarrierfreeUtils {

    /**
     * false keeps the view out of the screen reader's focus order (it is not read); true puts it
     * back in.
     */
    public static void setAccessibilityFocusable(View view, boolean focusable) {
        view.setImportantForAccessibility(focusable
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * 设置读屏软件朗读的描述
     */
    public static void setAccessibilityDesc(View view, CharSequence desc) {
        view.setContentDescription(desc);
    }
}

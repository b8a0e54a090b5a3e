package com.misabex.blindLibrary.view.widget.palyer;

import android.content.Context;

public class PUtil {

    /**
     * dp to pixels, rounded: 2 dp at density 3.0 gives 6.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Width of the screen in pixels, in the current orientation.
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

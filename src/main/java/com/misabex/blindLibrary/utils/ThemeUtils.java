/*
 * Reads theme colors: one method resolves a color attribute from the context's current theme, and
 * the other two return a fixed app color as a value or as its resource id.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;

public class ThemeUtils {
    public static int getThemeColor2Array(Context context, int resId) {
        int[] textSizeAttr = new int[]{resId};

        TypedArray array = context.obtainStyledAttributes(textSizeAttr);
        // The second argument is the value returned when the attribute is missing or is not a
        // color.
        int resourceId = array.getColor(0, 0xffffff);//第一个参数指向array中参数的index
        array.recycle();//回收内存，必须调用
        return resourceId;
    }

    public static int getThemeColor() {
        return App.getAppResources().getColor(R.color.colorCyanPrimary);
    }

    public static int getThemeColorId() {
        return R.color.colorCyanPrimary;
    }
}

/*
 * Forwards a message to the toast library's ToastUtils.show.
 */
package com.misabex.blindLibrary.utils;

import com.hjq.toast.ToastUtils;

public class ToastUtilsShow {

    public static void show(CharSequence str) {
        ToastUtils.show(str);

    }

}

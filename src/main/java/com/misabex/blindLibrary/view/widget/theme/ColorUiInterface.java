/*
 * Contract for a view that can change its look when handed a new theme.
 */
package com.misabex.blindLibrary.view.widget.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

    /**
     * @param theme 更换的主题
     */
    public void setTheme(Resources.Theme theme);

    public View getView();
}

/*
 * Exposes the FlowClickTag flow layout in this package with the same three constructors and no
 * added behaviour. Both packages therefore get identical wrapping and click forwarding.
 */
package com.misabex.blindLibrary.view.widget.FlowTag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 热词标签的流式布局：与 FlowClickTag 的同一个视图
 */
public class FlowTagView extends com.misabex.blindLibrary.view.widget.FlowClickTag.FlowTagView {

    public FlowTagView(Context context) {
        super(context);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

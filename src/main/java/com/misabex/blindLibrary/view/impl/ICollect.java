/*
 * Callbacks through which CommonCollect reports favorite status, add results and saved chapter
 * lists.
 */
package com.misabex.blindLibrary.view.impl;

import com.misabex.blindLibrary.model.CollectDataListBean;

import java.util.List;

public interface ICollect {
    void isCollect(boolean isCollect);
    void isAddCollect(boolean isAddCollect);
    void getCollectChapters(List<CollectDataListBean.ItemsBean> list);
}

/*
 * Callback through which CommonHistory reports whether a reading-history query found records.
 */
package com.misabex.blindLibrary.view.impl;

import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;

public interface IReadHistory {
    void hasSubItem(boolean hasSubItem,ReadingHistoryDataListBean readingHistoryDataListBean);
}

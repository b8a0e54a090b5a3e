/*
 * Read-only envelope: State, plus the raw Data string that callers parse a second time into a
 * concrete type.
 */
package com.misabex.blindLibrary.model;

/**
 * 听听FM 接口（OtherAPIHandler.ashx）的外层结果。
 */
public class TingFmBaseBean {

    private int State;//200 为成功
    private String Data;//JSON 文本：分类为数组（TingFmModuleBean），专辑列表为对象（TingFmCatalogueListBean）

    public int getState() {
        return State;
    }

    public String getData() {
        return Data;
    }
}

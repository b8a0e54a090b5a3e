package com.misabex.blindLibrary.model;

/**
 * 库客音乐的全部模块（OtherAPIHandler.ashx 的 GetAllModule）。
 */
public class KukeAllModuleBean {

    private String data;//JSON 文本：模块树，每个节点有 children

    public String getData() {
        return data;
    }
}

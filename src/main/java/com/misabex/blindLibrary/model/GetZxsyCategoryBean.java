/*
 * Holds a category list under body; each entry pairs an int id with a display name, and only
 * getters exist.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 中信书院的分类列表（ZXSYInterface.ashx 的 GetGoodsType）。
 */
public class GetZxsyCategoryBean {

    private List<bodyBean> body;

    public List<bodyBean> getBody() {
        return body;
    }

    public static class bodyBean {

        private int claId;
        private String claName;

        public int getClaId() {
            return claId;
        }

        public String getClaName() {
            return claName;
        }
    }
}

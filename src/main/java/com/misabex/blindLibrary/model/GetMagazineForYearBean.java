/*
 * Holds one year's issues of a magazine; each entry names the magazine and one issue, with its
 * cover and text.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 一本期刊某一年的刊期列表。
 */
public class GetMagazineForYearBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has the same fields as GetMagazineListBean.DataBean but is a separate class, so neither can
     * be passed where the other is expected; resourceId is an int while issueId is a String.
     */
    public static class DataBean {

        private int resourceId;
        private String resourceName;
        private String issueId;
        private String issueName;
        private String originalCover;
        private String text;

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getIssueId() {
            return issueId;
        }

        public String getIssueName() {
            return issueName;
        }

        public String getOriginalCover() {
            return originalCover;
        }

        public String getText() {
            return text;
        }
    }
}

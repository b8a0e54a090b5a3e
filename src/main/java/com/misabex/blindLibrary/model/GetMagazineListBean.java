/*
 * Holds a list of magazine issues together with the status and error code sent with them.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 期刊的刊期列表（op 20002 按分类，op 20010 按刊期 id）。
 */
public class GetMagazineListBean {

    /**
     * status is an int and errorCode is text; neither is interpreted here, so the caller decides
     * what counts as success.
     */
    private int status;
    private String errorCode;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The magazine id is an int while the issue id is text, so the two cannot be compared
         * directly.
         */
        private int resourceId;//期刊 id
        private String resourceName;//期刊名
        private String issueId;//刊期 id
        private String issueName;//刊期名
        private String originalCover;
        private String text;//简介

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

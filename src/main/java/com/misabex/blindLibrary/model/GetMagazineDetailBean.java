/*
 * Holds a detail response: a status int and an errorCode string at the top, and a data object with
 * two file strings and a list of per-page entries. Each entry carries a page number and two URL
 * strings. The accessors only store and return values, with no checks.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class GetMagazineDetailBean {

    /**
     * A primitive int, so an unset status reads 0 and cannot be told apart from a status that was
     * really set to 0.
     */
    private int status;
    private String errorCode;
    /**
     * Null until setData is called, so chaining getData().getEpubFile() throws
     * NullPointerException on an unset bean.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String originalCover;
        private String epubFile;
        /**
         * Entries keep the order they were added in, and nothing sorts them by page or rejects
         * duplicate page numbers. To find a page, match on getPage instead of using the list
         * index.
         */
        private List<PaperUrlsBean> paperUrls;

        public String getOriginalCover() {
            return originalCover;
        }

        public void setOriginalCover(String originalCover) {
            this.originalCover = originalCover;
        }

        public String getEpubFile() {
            return epubFile;
        }

        public void setEpubFile(String epubFile) {
            this.epubFile = epubFile;
        }

        public List<PaperUrlsBean> getPaperUrls() {
            return paperUrls;
        }

        public void setPaperUrls(List<PaperUrlsBean> paperUrls) {
            this.paperUrls = paperUrls;
        }

        public static class PaperUrlsBean {

            private int page;
            private String paperBigUrl;
            private String paperSmallUrl;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public String getPaperBigUrl() {
                return paperBigUrl;
            }

            public void setPaperBigUrl(String paperBigUrl) {
                this.paperBigUrl = paperBigUrl;
            }

            public String getPaperSmallUrl() {
                return paperSmallUrl;
            }

            public void setPaperSmallUrl(String paperSmallUrl) {
                this.paperSmallUrl = paperSmallUrl;
            }
        }
    }
}

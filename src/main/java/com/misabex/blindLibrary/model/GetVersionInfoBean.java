/*
 * Holds the latest-version reply: a status string and, nested under versionInfo, the version
 * number, the update notes and the package address.
 */
package com.misabex.blindLibrary.model;

/**
 * 最新的 App 版本。
 */
public class GetVersionInfoBean {

    private String status;//"success" 为成功
    private VersionInfoBean versionInfo;

    public String getStatus() {
        return status;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public static class VersionInfoBean {

        /**
         * An integer kept as text, so it must be parsed before any comparison; compared as
         * strings, "9" sorts after "12".
         */
        private String version;//版本号（整数）
        private String updateInfo;//更新说明
        private String contentUrl;//安装包地址

        public String getVersion() {
            return version;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}

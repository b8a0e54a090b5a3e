/*
 * Holds the home-page banner list. Each entry is an image with a title and a type that decides
 * what a tap opens, and all fields are strings, even the numeric codes.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 首页轮播广告。
 */
public class GetBannerBean {

    private List<ImagesInfoBean> imagesInfo;

    public List<ImagesInfoBean> getImagesInfo() {
        return imagesInfo;
    }

    /**
     * Only imageAddr, title and bannerType have setters; the other fields are read-only once
     * filled.
     */
    public static class ImagesInfoBean {

        private String imageAddr;
        private String title;
        /**
         * A String, so it must be compared with "1" and so on, not with an int. "20" has no match
         * in GetSplashBean's splashType, which stops at 5.
         */
        private String bannerType;//1 资源详情（需登录）；2 资源列表；3 新闻公告；4 专题资源；5 品牌活动；20 无障碍影视
        /**
         * Uses the same codes 1 to 3 as GetSplashBean's resType, also kept as text.
         */
        private String resType;//1 有声读物；2 电子图书；3 视频课程
        private String dbCode;
        private String sysId;
        private String categoryCode;
        private String categoryName;
        private String newsContent;
        private String specialTopicResourceContent;
        private String activityId;

        public String getImageAddr() {
            return imageAddr;
        }

        public void setImageAddr(String imageAddr) {
            this.imageAddr = imageAddr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getResType() {
            return resType;
        }

        public String getDbCode() {
            return dbCode;
        }

        public String getSysId() {
            return sysId;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public String getSpecialTopicResourceContent() {
            return specialTopicResourceContent;
        }

        public String getActivityId() {
            return activityId;
        }
    }
}

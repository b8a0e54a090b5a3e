/*
 * Holds the splash-screen ad reply: a status string and a list of images. Each image has the same
 * target fields as a home-page banner, but its type is given by splashType. Every field has only a
 * getter.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 开屏广告。经 Intent 传给 SplashAdActivity，所以可序列化。
 */
public class GetSplashBean implements Serializable {

    private String status;//"success" 为成功
    private List<ImagesInfoBean> imagesInfo;

    public String getStatus() {
        return status;
    }

    public List<ImagesInfoBean> getImagesInfo() {
        return imagesInfo;
    }

    /**
     * Serializable like its outer class. Adding a field whose type is not serializable would make
     * passing the object in an Intent fail.
     */
    public static class ImagesInfoBean implements Serializable {

        private String imageAddr;
        private String title;
        /**
         * Types 1 to 5 only; unlike GetBannerBean's bannerType, there is no 20.
         */
        private String splashType;//1 资源详情（需登录）；2 资源列表；3 新闻公告；4 专题资源；5 品牌活动
        private String resType;//1 有声读物；2 电子图书；3 视频课程
        private String dbCode;
        private String sysId;
        private String categoryCode;
        private String categoryName;
        private String newsContent;
        /**
         * Read when splashType is "4", the special-topic type.
         */
        private String specialTopicResourceContent;//专题资源的网页地址
        private String activityId;

        public String getImageAddr() {
            return imageAddr;
        }

        public String getTitle() {
            return title;
        }

        public String getSplashType() {
            return splashType;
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

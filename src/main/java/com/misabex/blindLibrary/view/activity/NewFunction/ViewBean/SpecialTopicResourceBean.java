/*
 * Holder for one special-topic resource row with string fields and a list of SourceType entries.
 * The nested SourceType carries a category code, a resource type and a name, and has setters only.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.ViewBean;

import java.util.List;

/**
 * 专题资源列表的一行, 由 SpecialTopicResourceActivity 从 SpecialTopicResourceList.ItemsBean 转换而来。
 */
public class SpecialTopicResourceBean {

    private String sysId;
    private String title;
    private String intro;
    private String h5UrlPath;
    /**
     * setSourceList stores the caller's list reference itself, so later changes to that list show
     * up here.
     */
    private List<SourceType> sourceList;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getH5UrlPath() {
        return h5UrlPath;
    }

    public void setH5UrlPath(String h5UrlPath) {
        this.h5UrlPath = h5UrlPath;
    }

    /**
     * Accepts null, and no getter for this list appears here.
     */
    public void setSourceList(List<SourceType> sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * 专题包含的一个资源分类: 分类代码, 资源类型 (1 音频, 3 视频) 和显示名。
     */
    public static class SourceType {

        private String categoryCode;
        /**
         * Defaults to 0 when never set, which is neither of the documented values 1 or 3.
         */
        private int resType;
        private String categoryName;

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}

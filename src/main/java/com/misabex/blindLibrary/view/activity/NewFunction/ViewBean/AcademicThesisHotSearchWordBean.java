/*
 * Two-field holder for a hot search word. Both fields are null until set.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.ViewBean;

/**
 * 搜索页的一个热搜词; searchCode 为馆藏检索时该词对应的检索方式代码。
 */
public class AcademicThesisHotSearchWordBean {

    private String keywords;
    /**
     * Stored as a string, so compare it with equals, not ==.
     */
    private String searchCode;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }
}

/*
 * Holder for one search-result category.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.ViewBean;

/**
 * 学术论文搜索结果的一个分类: 标题, 搜到的条数, 以及查该分类列表用的 typeName。
 */
public class AcademicThesisSearchTypeBean {

    private String title;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int number;
    private String typeName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

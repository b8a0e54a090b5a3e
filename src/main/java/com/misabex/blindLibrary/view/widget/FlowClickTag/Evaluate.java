/*
 * Holds one selectable tag: the text to show, whether it is selected, and a search code that stays
 * null until setSearchCode is called.
 */
package com.misabex.blindLibrary.view.widget.FlowClickTag;

/**
 * 一个可选中的标签：显示文字 name，选中时用 searchCode 作为检索参数
 */
public class Evaluate {

    private String name;
    private boolean clicked;
    private String searchCode;

    public Evaluate(String name, boolean clicked) {
        this.name = name;
        this.clicked = clicked;
    }

    public String getName() {
        return name;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }
}

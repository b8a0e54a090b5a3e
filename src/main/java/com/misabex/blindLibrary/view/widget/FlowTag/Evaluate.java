/*
 * Holds the display text of one tag; the name is fixed when the tag is built.
 */
package com.misabex.blindLibrary.view.widget.FlowTag;

/**
 * 一个热词标签
 */
public class Evaluate {

    private String name;

    public Evaluate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

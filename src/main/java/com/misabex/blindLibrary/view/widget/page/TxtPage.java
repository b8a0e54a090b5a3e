package com.misabex.blindLibrary.view.widget.page;

import java.util.List;

/**
 * 章节中的一页。lines 是页面上的各行，段落的最后一行以 "\n" 结尾；
 * 章节第一页的前 titleLines 行是章节标题。
 */
public class TxtPage {
    /** 本页在章节中的序号，从 0 开始 */
    int position;
    int titleLines;
    List<String> lines;

    public int getPosition() {
        return position;
    }

    public List<String> getLines() {
        return lines;
    }
}

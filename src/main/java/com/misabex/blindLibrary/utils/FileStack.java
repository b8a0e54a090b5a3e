/*
 * Stacks folder snapshots (path text, listed files, scroll offset) last-in, first-out, so browsing
 * can step back one level and restore that view.
 */
package com.misabex.blindLibrary.utils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * 文件夹浏览的返回栈：进入子文件夹前压入当前目录的快照，返回时弹出
 */
public class FileStack {

    private final Deque<FileSnapshot> mStack = new ArrayDeque<>();

    public void push(FileSnapshot snapshot) {
        mStack.push(snapshot);
    }

    /**
     * 栈空时返回 null
     */
    public FileSnapshot pop() {
        // poll, unlike Deque.pop, gives null instead of throwing NoSuchElementException on an
        // empty deque.
        return mStack.poll();
    }

    public static class FileSnapshot {
        public String filePath;//显示的路径文字
        public List<File> files;
        public int scrollOffset;//列表的纵向滚动距离
    }
}

/*
 * Immutable once built: the constructor fixes the icon resource id, label and target screen class,
 * and they are only read afterwards.
 */
package com.misabex.blindLibrary.db.entity;

/**
 * 首页 / 我的页面上的一个图标入口。
 */
public class IconBean {

    private int pic;//图标资源 id
    private String title;
    private Class<?> goal;//点击后打开的页面，null 表示另作处理

    public IconBean(int pic, String title, Class<?> goal) {
        this.pic = pic;
        this.title = title;
        this.goal = goal;
    }

    public int getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getGoal() {
        return goal;
    }
}

package com.misabex.blindLibrary.model;

/**
 * 听听FM 的分类，由 fastjson 从 TingFmBaseBean 的 Data 解析。
 */
public class TingFmModuleBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

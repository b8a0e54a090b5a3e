/*
 * Holds one module's moduleId and nameCn, both as text. The no-argument constructor Java supplies
 * and the setters let fastjson fill it field by field.
 */
package com.misabex.blindLibrary.model;

/**
 * 库客音乐的一个模块，由 fastjson 从 KukeAllModuleBean 的 data 解析。
 */
public class KukeModuleBean {

    private String moduleId;
    private String nameCn;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}

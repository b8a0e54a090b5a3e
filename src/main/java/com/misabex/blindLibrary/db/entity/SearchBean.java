/*
 * Holds one search history entry: the searched name and the time it was last updated.
 */
package com.misabex.blindLibrary.db.entity;

public class SearchBean {

    private String name;
    /**
     * A boxed Long, so it stays null until it is set.
     */
    private Long updateTiem;

    public Long getUpdateTiem() {
        return updateTiem;
    }

    public void setUpdateTiem(Long updateTiem) {
        this.updateTiem = updateTiem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

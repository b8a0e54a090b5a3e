/*
 * Holds the years, as text, in which a magazine has issues; both classes are Serializable so the
 * whole list can be sent at once.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一本期刊有刊期的年份。整个对象经 Intent 传给往期页面，所以可序列化。
 */
public class GetMagazineYearsBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String year;

        public String getYear() {
            return year;
        }
    }
}

/*
 * Holds magazine categories, each with an int id, a name and a list of subcategories that have the
 * same id-and-name shape.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 期刊分类（op 20001）。有子类的分类经 Intent 整个传给二级分类页面，所以可序列化。
 */
public class GetMagazineCategroyBean {

    /**
     * The outer class is not Serializable; only DataBean and SublevelsBean are, because those are
     * what goes into the Intent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * Null unless filled, so a category without children can have no list at all rather than
         * an empty one.
         */
        private List<SublevelsBean> sublevels;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SublevelsBean> getSublevels() {
            return sublevels;
        }

        public static class SublevelsBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

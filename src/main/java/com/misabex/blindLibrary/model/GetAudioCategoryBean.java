/*
 * Holds the audiobook category tree two levels deep: each outer entry carries a code, a name and
 * its own list of subcategories. Only getters are defined.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 有声读物的两级分类（AudioInterface.ashx 的 GetAudioCategory）：一级分类 ItemsBeanX，
 * 各自带二级分类 ItemsBean。
 */
public class GetAudioCategoryBean {

    private boolean HasSubItem;
    private List<ItemsBeanX> Items;

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public List<ItemsBeanX> getItems() {
        return Items;
    }

    /**
     * Serializable together with its nested subcategory type, so a first-level category and its
     * children can travel as one object; the outer bean itself is not Serializable.
     */
    public static class ItemsBeanX implements Serializable {

        private String CategoryCode;
        private String CategoryName;
        private List<ItemsBean> Items;

        public String getCategoryCode() {
            return CategoryCode;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public static class ItemsBean implements Serializable {

            private String CategoryCode;
            private String CategoryName;

            public String getCategoryCode() {
                return CategoryCode;
            }

            public String getCategoryName() {
                return CategoryName;
            }
        }
    }
}

/*
 * Holds the base configuration nested as data.base: one magazine category id, and a list of
 * library entries that each carry only a type.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 期刊机构的基本配置（op 10001）：分类请求要用其中的资源类型和期刊分类 id。
 */
public class GetMagazineFirstBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BaseBean base;

        public BaseBean getBase() {
            return base;
        }

        public static class BaseBean {

            private int magazine;//期刊的分类 id
            /**
             * Only each entry's int type is mapped, and a type that is never filled reads as 0.
             */
            private List<LibraryListBean> libraryList;

            public int getMagazine() {
                return magazine;
            }

            public List<LibraryListBean> getLibraryList() {
                return libraryList;
            }

            public static class LibraryListBean {

                private int type;//资源类型

                public int getType() {
                    return type;
                }
            }
        }
    }
}

/*
 * One page of albums from a category: page and total give the paging position, and list holds the
 * albums, each a TingFmCatalogueBean of five strings. Every field has a getter and a setter, so
 * the parser can fill the object and callers can change it. Unfilled ints read 0 and the list
 * reads null.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 听听FM 某分类下的专辑列表，由 fastjson 从 TingFmBaseBean 的 Data 解析。
 */
public class TingFmCatalogueListBean {

    private int page;//当前页
    private int total;//总页数
    /**
     * Null until set, so callers that iterate it need a null check.
     */
    private List<TingFmCatalogueBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TingFmCatalogueBean> getList() {
        return list;
    }

    public void setList(List<TingFmCatalogueBean> list) {
        this.list = list;
    }

    /**
     * One album row; it is static, so it can be created without an enclosing list object.
     */
    public static class TingFmCatalogueBean {

        /**
         * The album id is kept as a String, not a number, and is returned exactly as stored.
         */
        private String album_id;
        private String albumname;
        private String anchor_name;
        private String presentation;
        private String file_url;//封面

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getPresentation() {
            return presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}

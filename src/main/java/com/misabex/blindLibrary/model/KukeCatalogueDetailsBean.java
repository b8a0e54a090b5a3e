/*
 * Holds the detail of one audio catalogue item together with its list of single tracks in the
 * nested SingleBean type. Both classes implement Serializable, so the whole object graph, meaning
 * the outer fields plus every SingleBean in SingleList, can be written with Java serialization. A
 * SingleList implementation that is not itself serializable would make that fail. State is plain
 * fields with getters and setters, and every field except ChapterIndex starts as null.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field changes it, and instances serialized before the change then fail to deserialize.
 */
public class KukeCatalogueDetailsBean implements Serializable {

    private String SysID;
    private String Title;
    private String ENTitle;
    private String Author;
    private String CoverUrl;
    private String DescContent;
    private String TotalTime;
    private List<SingleBean> SingleList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getENTitle() {
        return ENTitle;
    }

    public void setENTitle(String ENTitle) {
        this.ENTitle = ENTitle;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String TotalTime) {
        this.TotalTime = TotalTime;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public String getSysID() {
        return SysID;
    }

    public void setSysID(String SysID) {
        this.SysID = SysID;
    }

    public String getDescContent() {
        return DescContent;
    }

    public void setDescContent(String DescContent) {
        this.DescContent = DescContent;
    }

    public List<SingleBean> getSingleList() {
        return SingleList;
    }

    public void setSingleList(List<SingleBean> SingleList) {
        this.SingleList = SingleList;
    }

    /**
     * Must stay Serializable because its instances are reached through SingleList when the outer
     * bean is serialized; otherwise writing the outer object throws NotSerializableException.
     */
    public static class SingleBean implements Serializable{

        private String SysID;
        private String Title;
        private String ENTitle;
        private String CoverUrl;
        private String DescContent;
        /**
         * This field is an int, unlike the Strings around it, so an unset index reads as 0 rather
         * than null and can be compared or sorted without parsing.
         */
        private int ChapterIndex;
        private String SingleSongUrl;
        /**
         * TotalTime is kept as text exactly as set, with no conversion to a duration.
         */
        private String TotalTime;

        public String getSysID() {
            return SysID;
        }

        public void setSysID(String SysID) {
            this.SysID = SysID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getENTitle() {
            return ENTitle;
        }

        public void setENTitle(String ENTitle) {
            this.ENTitle = ENTitle;
        }

        public String getTotalTime() {
            return TotalTime;
        }

        public void setTotalTime(String TotalTime) {
            this.TotalTime = TotalTime;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public String getDescContent() {
            return DescContent;
        }

        public void setDescContent(String DescContent) {
            this.DescContent = DescContent;
        }

        public int getChapterIndex() {
            return ChapterIndex;
        }

        public void setChapterIndex(int ChapterIndex) {
            this.ChapterIndex = ChapterIndex;
        }

        public String getSingleSongUrl() {
            return SingleSongUrl;
        }

        public void setSingleSongUrl(String SingleSongUrl) {
            this.SingleSongUrl = SingleSongUrl;
        }
    }
}

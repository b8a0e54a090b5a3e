/*
 * Holds a paged detail response whose Items hold one or more ItemsBean records, each of which may
 * carry a typed list of SubItemListBean entries. Callers fill instances through the setters and
 * read them back through the getters. Every accessor returns or assigns its field directly, with
 * no validation and no derived values. Fields never set keep Java defaults: null for Object,
 * String and List, 0 for int, and false for boolean. The two nested classes implement Serializable
 * and the top-level class does not, so Java serialization applies to single items and sub-items
 * rather than to a whole response.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * Has the same top-level fields and accessors as GetVideoDataListBean but is a separate type with
 * no shared parent, so a change to one class does not reach the other.
 */
public class GetVideoDetailBean {
    private Object Message;
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    private Object MoreUrl;
    private Object dbName;
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Null until setItems is called; ItemCount and PageCount are set separately and are never
     * compared with this list's size.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * With the doubled prefix, JavaBeans convention gives the boolean property the name
     * isException; isIsFirstPage and isIsLastPage work the same way.
     */
    public boolean isIsException() {
        return IsException;
    }

    public void setIsException(boolean IsException) {
        this.IsException = IsException;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public void setHasSubItem(boolean HasSubItem) {
        this.HasSubItem = HasSubItem;
    }

    public Object getMoreUrl() {
        return MoreUrl;
    }

    public void setMoreUrl(Object MoreUrl) {
        this.MoreUrl = MoreUrl;
    }

    public Object getDbName() {
        return dbName;
    }

    public void setDbName(Object dbName) {
        this.dbName = dbName;
    }

    /**
     * The paging ints default to 0 and are independent of one another; nothing here keeps
     * PageIndex below PageCount or derives PageCount from ItemCount and PageSize.
     */
    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int ItemCount) {
        this.ItemCount = ItemCount;
    }

    public boolean isIsFirstPage() {
        return IsFirstPage;
    }

    public void setIsFirstPage(boolean IsFirstPage) {
        this.IsFirstPage = IsFirstPage;
    }

    public boolean isIsLastPage() {
        return IsLastPage;
    }

    public void setIsLastPage(boolean IsLastPage) {
        this.IsLastPage = IsLastPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Stores the given reference rather than a copy, so later edits to that list are seen by
     * getItems, and null stays null.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Because it implements Serializable, writing an ItemsBean also writes SubItemList and every
     * Object field, and any value there whose runtime class is not Serializable makes the write
     * throw NotSerializableException. No serialVersionUID is declared, so Java computes one from
     * the class shape: adding, removing or retyping a field changes it, and data written before
     * the change then fails to load with InvalidClassException.
     */
    public static class ItemsBean implements Serializable {

        /**
         * The Object-typed fields keep whatever value was set, possibly null, so readers must test
         * the runtime type before casting.
         */
        private Object Columns;
        private String ImageUrl;
        private Object DownloadCount;
        /**
         * The only typed nesting in ItemsBean: each element is a SubItemListBean, whose own
         * SubItemList is an untyped Object, so typed structure stops one level below the item.
         */
        private List<SubItemListBean> SubItemList;
        private Object BrowseCount;
        private Object CategoryName;
        private Object DetailUrl;
        private String Abstract;
        private Object UniqueId;
        /**
         * EnterPoint and OutPoint are ints here and default to 0 when unset, so an unset value
         * cannot be told apart from a stored 0.
         */
        private int EnterPoint;
        private Object KeyWords;
        private String Url;
        private Object DownloadUrl;
        private Object Source;
        private Object UpdateTime;
        /**
         * ChapterIndex and LastChapterIndex are unchecked ints; nothing keeps ChapterIndex at or
         * below LastChapterIndex or within the size of SubItemList.
         */
        private int ChapterIndex;
        private String SpeakerUnit;
        private int OutPoint;
        private String SpeakerSummary;
        private Object SysId;
        private int LastChapterIndex;
        /**
         * A plain int with no range check; this class gives its values no meaning.
         */
        private int VideoType;
        private String CategoryCode;
        private Object DatabaseCode;
        /**
         * Both flags start false and change only through their setters; no other field is
         * consulted.
         */
        private boolean HasReadHistory;
        private boolean IsAuthenticated;
        private String Speaker;
        /**
         * SrtUrl, VideoUrl and SrtTextUrl are Object here but String in SubItemListBean, so
         * copying them from a sub-item up to its item needs no cast, while the reverse needs a
         * cast or toString plus a null check.
         */
        private Object SrtUrl;
        private String Title;
        private Object VideoUrl;
        private Object SrtTextUrl;

        public Object getColumns() {
            return Columns;
        }

        public void setColumns(Object Columns) {
            this.Columns = Columns;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public Object getDownloadCount() {
            return DownloadCount;
        }

        public void setDownloadCount(Object DownloadCount) {
            this.DownloadCount = DownloadCount;
        }

        public List<SubItemListBean> getSubItemList() {
            return SubItemList;
        }

        public void setSubItemList(List<SubItemListBean> SubItemList) {
            this.SubItemList = SubItemList;
        }

        public Object getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(Object BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public Object getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(Object CategoryName) {
            this.CategoryName = CategoryName;
        }

        public Object getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(Object DetailUrl) {
            this.DetailUrl = DetailUrl;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public Object getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(Object UniqueId) {
            this.UniqueId = UniqueId;
        }

        public int getEnterPoint() {
            return EnterPoint;
        }

        public void setEnterPoint(int EnterPoint) {
            this.EnterPoint = EnterPoint;
        }

        public Object getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(Object KeyWords) {
            this.KeyWords = KeyWords;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public Object getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(Object DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

        public Object getSource() {
            return Source;
        }

        public void setSource(Object Source) {
            this.Source = Source;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getChapterIndex() {
            return ChapterIndex;
        }

        public void setChapterIndex(int ChapterIndex) {
            this.ChapterIndex = ChapterIndex;
        }

        public String getSpeakerUnit() {
            return SpeakerUnit;
        }

        public void setSpeakerUnit(String SpeakerUnit) {
            this.SpeakerUnit = SpeakerUnit;
        }

        public int getOutPoint() {
            return OutPoint;
        }

        public void setOutPoint(int OutPoint) {
            this.OutPoint = OutPoint;
        }

        public String getSpeakerSummary() {
            return SpeakerSummary;
        }

        public void setSpeakerSummary(String SpeakerSummary) {
            this.SpeakerSummary = SpeakerSummary;
        }

        public Object getSysId() {
            return SysId;
        }

        public void setSysId(Object SysId) {
            this.SysId = SysId;
        }

        public int getLastChapterIndex() {
            return LastChapterIndex;
        }

        public void setLastChapterIndex(int LastChapterIndex) {
            this.LastChapterIndex = LastChapterIndex;
        }

        public int getVideoType() {
            return VideoType;
        }

        public void setVideoType(int VideoType) {
            this.VideoType = VideoType;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public Object getDatabaseCode() {
            return DatabaseCode;
        }

        public void setDatabaseCode(Object DatabaseCode) {
            this.DatabaseCode = DatabaseCode;
        }

        public boolean isHasReadHistory() {
            return HasReadHistory;
        }

        public void setHasReadHistory(boolean HasReadHistory) {
            this.HasReadHistory = HasReadHistory;
        }

        public boolean isIsAuthenticated() {
            return IsAuthenticated;
        }

        public void setIsAuthenticated(boolean IsAuthenticated) {
            this.IsAuthenticated = IsAuthenticated;
        }

        public String getSpeaker() {
            return Speaker;
        }

        public void setSpeaker(String Speaker) {
            this.Speaker = Speaker;
        }

        public Object getSrtUrl() {
            return SrtUrl;
        }

        public void setSrtUrl(Object SrtUrl) {
            this.SrtUrl = SrtUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public Object getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(Object VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public Object getSrtTextUrl() {
            return SrtTextUrl;
        }

        public void setSrtTextUrl(Object SrtTextUrl) {
            this.SrtTextUrl = SrtTextUrl;
        }

        /**
         * Static and Serializable like its enclosing ItemsBean. It repeats most item fields, adds
         * its own paging counters and a selection flag, and types SubItemList as Object instead of
         * a list.
         */
        public static class SubItemListBean implements Serializable{

            private Object Columns;
            private Object ImageUrl;
            private Object DownloadCount;
            /**
             * Typed Object, so any deeper nesting is held without a declared element type and must
             * be cast by whoever reads it.
             */
            private Object SubItemList;
            private Object BrowseCount;
            private Object CategoryName;
            private Object DetailUrl;
            private String Abstract;
            private Object UniqueId;
            /**
             * EnterPoint, OutPoint and the chapter indexes behave as in ItemsBean: ints defaulting
             * to 0, with no range check.
             */
            private int EnterPoint;
            private Object KeyWords;
            private Object DownloadUrl;
            private Object Source;
            private Object UpdateTime;
            private int ChapterIndex;
            private String SpeakerUnit;
            private int OutPoint;
            private String SpeakerSummary;
            private Object SysId;
            private int LastChapterIndex;
            private int VideoType;
            private Object DatabaseCode;
            private boolean HasReadHistory;
            private boolean IsAuthenticated;
            private String Speaker;
            /**
             * The three link fields are Strings here, unlike the Object fields of the same names
             * in ItemsBean.
             */
            private String SrtUrl;
            private String Title;
            private String VideoUrl;
            private String SrtTextUrl;
            /**
             * These paging counters belong to each sub-item and are independent of the top-level
             * bean's paging values; nothing here keeps the two sets in step.
             */
            private int PageSize;
            private int PageIndex;
            private int ItemCount;
            private boolean IsFirstPage;
            private boolean IsLastPage;
            private int PageCount;
            /**
             * Starts false and changes only through setSelect; it is not transient, so its current
             * value is written along with the other fields when the sub-item is serialized.
             */
            private boolean isSelect;

            /**
             * The getter is isSelect and the setter setSelect, so by JavaBeans convention the
             * property name is select, not isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public Object getColumns() {
                return Columns;
            }

            public void setColumns(Object Columns) {
                this.Columns = Columns;
            }

            public Object getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(Object ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public Object getDownloadCount() {
                return DownloadCount;
            }

            public void setDownloadCount(Object DownloadCount) {
                this.DownloadCount = DownloadCount;
            }

            public Object getSubItemList() {
                return SubItemList;
            }

            public void setSubItemList(Object SubItemList) {
                this.SubItemList = SubItemList;
            }

            public Object getBrowseCount() {
                return BrowseCount;
            }

            public void setBrowseCount(Object BrowseCount) {
                this.BrowseCount = BrowseCount;
            }

            public Object getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(Object CategoryName) {
                this.CategoryName = CategoryName;
            }

            public Object getDetailUrl() {
                return DetailUrl;
            }

            public void setDetailUrl(Object DetailUrl) {
                this.DetailUrl = DetailUrl;
            }

            public String getAbstract() {
                return Abstract;
            }

            public void setAbstract(String Abstract) {
                this.Abstract = Abstract;
            }

            public Object getUniqueId() {
                return UniqueId;
            }

            public void setUniqueId(Object UniqueId) {
                this.UniqueId = UniqueId;
            }

            public int getEnterPoint() {
                return EnterPoint;
            }

            public void setEnterPoint(int EnterPoint) {
                this.EnterPoint = EnterPoint;
            }

            public Object getKeyWords() {
                return KeyWords;
            }

            public void setKeyWords(Object KeyWords) {
                this.KeyWords = KeyWords;
            }

            public Object getDownloadUrl() {
                return DownloadUrl;
            }

            public void setDownloadUrl(Object DownloadUrl) {
                this.DownloadUrl = DownloadUrl;
            }

            public Object getSource() {
                return Source;
            }

            public void setSource(Object Source) {
                this.Source = Source;
            }

            public Object getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(Object UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public int getChapterIndex() {
                return ChapterIndex;
            }

            public void setChapterIndex(int ChapterIndex) {
                this.ChapterIndex = ChapterIndex;
            }

            public String getSpeakerUnit() {
                return SpeakerUnit;
            }

            public void setSpeakerUnit(String SpeakerUnit) {
                this.SpeakerUnit = SpeakerUnit;
            }

            public int getOutPoint() {
                return OutPoint;
            }

            public void setOutPoint(int OutPoint) {
                this.OutPoint = OutPoint;
            }

            public String getSpeakerSummary() {
                return SpeakerSummary;
            }

            public void setSpeakerSummary(String SpeakerSummary) {
                this.SpeakerSummary = SpeakerSummary;
            }

            public Object getSysId() {
                return SysId;
            }

            public void setSysId(Object SysId) {
                this.SysId = SysId;
            }

            public int getLastChapterIndex() {
                return LastChapterIndex;
            }

            public void setLastChapterIndex(int LastChapterIndex) {
                this.LastChapterIndex = LastChapterIndex;
            }

            public int getVideoType() {
                return VideoType;
            }

            public void setVideoType(int VideoType) {
                this.VideoType = VideoType;
            }

            public Object getDatabaseCode() {
                return DatabaseCode;
            }

            public void setDatabaseCode(Object DatabaseCode) {
                this.DatabaseCode = DatabaseCode;
            }

            public boolean isHasReadHistory() {
                return HasReadHistory;
            }

            public void setHasReadHistory(boolean HasReadHistory) {
                this.HasReadHistory = HasReadHistory;
            }

            public boolean isIsAuthenticated() {
                return IsAuthenticated;
            }

            public void setIsAuthenticated(boolean IsAuthenticated) {
                this.IsAuthenticated = IsAuthenticated;
            }

            public String getSpeaker() {
                return Speaker;
            }

            public void setSpeaker(String Speaker) {
                this.Speaker = Speaker;
            }

            public String getSrtUrl() {
                return SrtUrl;
            }

            /**
             * Accepts null or any text, unchecked, as every setter in SubItemListBean does.
             */
            public void setSrtUrl(String SrtUrl) {
                this.SrtUrl = SrtUrl;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoUrl() {
                return VideoUrl;
            }

            public void setVideoUrl(String VideoUrl) {
                this.VideoUrl = VideoUrl;
            }

            public String getSrtTextUrl() {
                return SrtTextUrl;
            }

            public void setSrtTextUrl(String SrtTextUrl) {
                this.SrtTextUrl = SrtTextUrl;
            }

            public int getPageSize() {
                return PageSize;
            }

            public void setPageSize(int PageSize) {
                this.PageSize = PageSize;
            }

            public int getPageIndex() {
                return PageIndex;
            }

            public void setPageIndex(int PageIndex) {
                this.PageIndex = PageIndex;
            }

            public int getItemCount() {
                return ItemCount;
            }

            public void setItemCount(int ItemCount) {
                this.ItemCount = ItemCount;
            }

            public boolean isIsFirstPage() {
                return IsFirstPage;
            }

            public void setIsFirstPage(boolean IsFirstPage) {
                this.IsFirstPage = IsFirstPage;
            }

            public boolean isIsLastPage() {
                return IsLastPage;
            }

            public void setIsLastPage(boolean IsLastPage) {
                this.IsLastPage = IsLastPage;
            }

            public int getPageCount() {
                return PageCount;
            }

            /**
             * Stores the value unchanged, so zero or negative counts are kept as given, like every
             * int setter in this file.
             */
            public void setPageCount(int PageCount) {
                this.PageCount = PageCount;
            }
        }
    }
}

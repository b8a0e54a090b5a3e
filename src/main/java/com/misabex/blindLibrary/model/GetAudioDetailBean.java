/*
 * Holds the detail record of one audio item together with the list of its sub-items, as plain
 * mutable state with no behaviour beyond getters and setters. The outer class carries the item's
 * own descriptive fields, a set of paging counters and a typed list of SubItemListBean entries.
 * Each entry repeats the same fields but types several of them differently, adds a selection flag,
 * and ends the nesting with an untyped SubItemList. Nothing is computed, validated or copied:
 * every setter stores its argument and every getter returns the stored value, so fields read back
 * exactly as last written, or as Java defaults if never set.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can go through standard Java serialization, but that only
 * succeeds if every non-null Object field and the SubItemList list also hold serializable values
 * at that moment, which the Object types here do not enforce.
 */
public class GetAudioDetailBean implements Serializable {

    /**
     * Field names start with a capital letter, unlike the JavaBeans property names the accessors
     * expose (getTitle gives the property title), so anything that reads fields by name must use
     * the capitalised form.
     */
    private String Title;
    private String DetailInfo;
    private String Abstract;
    /**
     * Fields typed as Object accept any value, such as a String, a number or a collection; readers
     * get back an Object and must check or cast it themselves, and null means the value was never
     * set or was set to null.
     */
    private Object AttachmentList;
    /**
     * AudioUrl is untyped here but a String in SubItemListBean, so code that moves a URL from the
     * outer record to a sub-item, or back, needs a cast.
     */
    private Object AudioUrl;
    /**
     * EnterPoint and OutPoint are plain ints defaulting to 0; no setter checks that OutPoint is at
     * least EnterPoint, so a pair such as 30 and 10 is stored as given.
     */
    private int EnterPoint;
    private int OutPoint;
    private Object DetailUrl;
    private String ImageUrl;
    private Object DatabaseCode;
    /**
     * AudioType is an unchecked int: any value, including a negative one, is accepted, and 0 is
     * what an unset record reports.
     */
    private int AudioType;
    private Object SysId;
    /**
     * ChapterIndex and LastChapterIndex are independent ints; neither setter compares them, and
     * both read 0 until set.
     */
    private int ChapterIndex;
    private Object DownloadUrl;
    private Object Source;
    private Object Columns;
    private Object UniqueId;
    private Object UpdateTime;
    private Object DownloadCount;
    private Object BrowseCount;
    private Object CategoryName;
    private String CategoryCode;
    private Object Responsible;
    private String KeyWords;
    private int LastChapterIndex;
    /**
     * HasReadHistory and IsAuthenticated default to false, so a record that never had them set
     * reads as having no history and as not authenticated.
     */
    private boolean HasReadHistory;
    private boolean IsAuthenticated;
    private Object ParentCategroyCode;
    private Object ParentCategroyName;
    private String Url;
    /**
     * The six paging fields from here to PageCount are stored separately and never derived from
     * one another; for example PageIndex 3 with PageCount 2, or IsFirstPage and IsLastPage both
     * true, are accepted as set, so code that relies on them agreeing must check it itself.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Typed list of sub-items; it is null until setSubItemList is called, so callers that iterate
     * it need a null check.
     */
    private List<SubItemListBean> SubItemList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDetailInfo() {
        return DetailInfo;
    }

    public void setDetailInfo(String DetailInfo) {
        this.DetailInfo = DetailInfo;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public Object getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(Object AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    public Object getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(Object AudioUrl) {
        this.AudioUrl = AudioUrl;
    }

    public int getEnterPoint() {
        return EnterPoint;
    }

    public void setEnterPoint(int EnterPoint) {
        this.EnterPoint = EnterPoint;
    }

    public int getOutPoint() {
        return OutPoint;
    }

    public void setOutPoint(int OutPoint) {
        this.OutPoint = OutPoint;
    }

    public Object getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(Object DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public Object getDatabaseCode() {
        return DatabaseCode;
    }

    public void setDatabaseCode(Object DatabaseCode) {
        this.DatabaseCode = DatabaseCode;
    }

    public int getAudioType() {
        return AudioType;
    }

    public void setAudioType(int AudioType) {
        this.AudioType = AudioType;
    }

    public Object getSysId() {
        return SysId;
    }

    public void setSysId(Object SysId) {
        this.SysId = SysId;
    }

    public int getChapterIndex() {
        return ChapterIndex;
    }

    public void setChapterIndex(int ChapterIndex) {
        this.ChapterIndex = ChapterIndex;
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

    public Object getColumns() {
        return Columns;
    }

    public void setColumns(Object Columns) {
        this.Columns = Columns;
    }

    public Object getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(Object UniqueId) {
        this.UniqueId = UniqueId;
    }

    public Object getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Object UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public Object getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(Object DownloadCount) {
        this.DownloadCount = DownloadCount;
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

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }

    public Object getResponsible() {
        return Responsible;
    }

    public void setResponsible(Object Responsible) {
        this.Responsible = Responsible;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public void setKeyWords(String KeyWords) {
        this.KeyWords = KeyWords;
    }

    public int getLastChapterIndex() {
        return LastChapterIndex;
    }

    public void setLastChapterIndex(int LastChapterIndex) {
        this.LastChapterIndex = LastChapterIndex;
    }

    public boolean isHasReadHistory() {
        return HasReadHistory;
    }

    public void setHasReadHistory(boolean HasReadHistory) {
        this.HasReadHistory = HasReadHistory;
    }

    /**
     * The boolean accessors add the is prefix to field names that already start with Is, giving
     * method names such as isIsAuthenticated and, under JavaBeans rules, property names such as
     * isAuthenticated; renaming them changes what bean-based tools see.
     */
    public boolean isIsAuthenticated() {
        return IsAuthenticated;
    }

    public void setIsAuthenticated(boolean IsAuthenticated) {
        this.IsAuthenticated = IsAuthenticated;
    }

    public Object getParentCategroyCode() {
        return ParentCategroyCode;
    }

    public void setParentCategroyCode(Object ParentCategroyCode) {
        this.ParentCategroyCode = ParentCategroyCode;
    }

    public Object getParentCategroyName() {
        return ParentCategroyName;
    }

    public void setParentCategroyName(Object ParentCategroyName) {
        this.ParentCategroyName = ParentCategroyName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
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

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents, and the same list is shared with whoever passed it to the setter.
     */
    public List<SubItemListBean> getSubItemList() {
        return SubItemList;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show up here; passing null clears the sub-items.
     */
    public void setSubItemList(List<SubItemListBean> SubItemList) {
        this.SubItemList = SubItemList;
    }

    /**
     * One entry of the outer SubItemList, with every outer field plus isSelect, but with different
     * types for several: AudioUrl is a String, while DetailInfo, Abstract, ImageUrl, CategoryCode
     * and Url are Object. Being Serializable lets the entries inside an outer record's list be
     * serialized along with it.
     */
    public static class SubItemListBean implements Serializable{

        private String Title;
        private Object DetailInfo;
        private Object Abstract;
        private Object AttachmentList;
        /**
         * In this class AudioUrl is a String, so it can be read without a cast; it is still null
         * until set.
         */
        private String AudioUrl;
        private int EnterPoint;
        private int OutPoint;
        private Object DetailUrl;
        private Object ImageUrl;
        private Object DatabaseCode;
        private int AudioType;
        private Object SysId;
        private int ChapterIndex;
        private Object DownloadUrl;
        private Object Source;
        private Object Columns;
        /**
         * SubItemList is untyped here, so a sub-item carries no typed list of its own and any
         * nested value has to be cast by the reader.
         */
        private Object SubItemList;
        private Object UniqueId;
        private Object UpdateTime;
        private Object DownloadCount;
        private Object BrowseCount;
        private Object CategoryName;
        private Object CategoryCode;
        private Object Responsible;
        private String KeyWords;
        private int LastChapterIndex;
        private boolean HasReadHistory;
        private boolean IsAuthenticated;
        private Object ParentCategroyCode;
        private Object ParentCategroyName;
        private Object Url;
        private int PageSize;
        private int PageIndex;
        private int ItemCount;
        private boolean IsFirstPage;
        private boolean IsLastPage;
        private int PageCount;
        /**
         * The one field named in lower case and the one field with no counterpart in the outer
         * class; it is false by default, and its accessors isSelect and setSelect give it the
         * JavaBeans property name select.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Only this setter writes the flag, so it stays as last set; as an ordinary non-transient
         * field it is also written out when the entry is serialized.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public Object getDetailInfo() {
            return DetailInfo;
        }

        public void setDetailInfo(Object DetailInfo) {
            this.DetailInfo = DetailInfo;
        }

        public Object getAbstract() {
            return Abstract;
        }

        public void setAbstract(Object Abstract) {
            this.Abstract = Abstract;
        }

        public Object getAttachmentList() {
            return AttachmentList;
        }

        public void setAttachmentList(Object AttachmentList) {
            this.AttachmentList = AttachmentList;
        }

        /**
         * Returns a String directly, unlike getAudioUrl on the outer class, which returns Object.
         */
        public String getAudioUrl() {
            return AudioUrl;
        }

        public void setAudioUrl(String AudioUrl) {
            this.AudioUrl = AudioUrl;
        }

        public int getEnterPoint() {
            return EnterPoint;
        }

        public void setEnterPoint(int EnterPoint) {
            this.EnterPoint = EnterPoint;
        }

        public int getOutPoint() {
            return OutPoint;
        }

        public void setOutPoint(int OutPoint) {
            this.OutPoint = OutPoint;
        }

        public Object getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(Object DetailUrl) {
            this.DetailUrl = DetailUrl;
        }

        public Object getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(Object ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public Object getDatabaseCode() {
            return DatabaseCode;
        }

        public void setDatabaseCode(Object DatabaseCode) {
            this.DatabaseCode = DatabaseCode;
        }

        public int getAudioType() {
            return AudioType;
        }

        public void setAudioType(int AudioType) {
            this.AudioType = AudioType;
        }

        public Object getSysId() {
            return SysId;
        }

        public void setSysId(Object SysId) {
            this.SysId = SysId;
        }

        public int getChapterIndex() {
            return ChapterIndex;
        }

        public void setChapterIndex(int ChapterIndex) {
            this.ChapterIndex = ChapterIndex;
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

        public Object getColumns() {
            return Columns;
        }

        public void setColumns(Object Columns) {
            this.Columns = Columns;
        }

        public Object getSubItemList() {
            return SubItemList;
        }

        public void setSubItemList(Object SubItemList) {
            this.SubItemList = SubItemList;
        }

        public Object getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(Object UniqueId) {
            this.UniqueId = UniqueId;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public Object getDownloadCount() {
            return DownloadCount;
        }

        public void setDownloadCount(Object DownloadCount) {
            this.DownloadCount = DownloadCount;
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

        public Object getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(Object CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public Object getResponsible() {
            return Responsible;
        }

        public void setResponsible(Object Responsible) {
            this.Responsible = Responsible;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }

        public int getLastChapterIndex() {
            return LastChapterIndex;
        }

        public void setLastChapterIndex(int LastChapterIndex) {
            this.LastChapterIndex = LastChapterIndex;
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

        public Object getParentCategroyCode() {
            return ParentCategroyCode;
        }

        public void setParentCategroyCode(Object ParentCategroyCode) {
            this.ParentCategroyCode = ParentCategroyCode;
        }

        public Object getParentCategroyName() {
            return ParentCategroyName;
        }

        public void setParentCategroyName(Object ParentCategroyName) {
            this.ParentCategroyName = ParentCategroyName;
        }

        /**
         * Url is Object here though a String on the outer class, so copying it between the two
         * needs a cast.
         */
        public Object getUrl() {
            return Url;
        }

        public void setUrl(Object Url) {
            this.Url = Url;
        }

        /**
         * Sub-items carry their own paging fields, separate from the outer ones; nothing ties an
         * entry's PageIndex or PageCount to the outer record's values.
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
    }
}

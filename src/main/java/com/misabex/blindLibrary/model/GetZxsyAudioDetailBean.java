/*
 * Holds one audio detail record with its paging values and a typed list of SubItemListBean
 * entries, each carrying much the same kinds of fields plus a selection flag. Every member is a
 * private field behind a getter and setter with no validation, conversion or computed value, so a
 * caller reads back exactly what was stored. Both classes implement Serializable, so a filled
 * instance, list included, can go through Java object serialization. Fields declared as Object
 * accept any value and must be checked or cast by callers before use.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes it, and instances serialized before
 * the change then fail to deserialize with InvalidClassException.
 */
public class GetZxsyAudioDetailBean implements Serializable {

    private String Title;
    private String DetailInfo;
    private String Abstract;
    /**
     * AttachmentList, AudioUrl and the other Object-typed fields accept any value. Callers must
     * test with instanceof or cast before use, and a wrong cast throws ClassCastException.
     */
    private Object AttachmentList;
    private Object AudioUrl;
    /**
     * EnterPoint and OutPoint are primitives, so an instance whose setters were never called
     * reports 0 for both rather than null. A real 0 cannot be told apart from an unset value.
     */
    private int EnterPoint;
    private int OutPoint;
    private Object DetailUrl;
    private String ImageUrl;
    private Object DatabaseCode;
    private int AudioType;
    private Object SysId;
    /**
     * ChapterIndex and LastChapterIndex share the same zero default, so code comparing the two
     * sees them equal, 0 and 0, on a fresh instance.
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
     * Boolean flags default to false when unset, so HasReadHistory and IsAuthenticated read false
     * both when the value was false and when it was never assigned.
     */
    private boolean HasReadHistory;
    private boolean IsAuthenticated;
    /**
     * ParentCategroyCode and ParentCategroyName keep this spelling in both field and accessor
     * names, so any code that refers to them by name must use it exactly.
     */
    private Object ParentCategroyCode;
    private Object ParentCategroyName;
    private String Url;
    /**
     * Paging values are stored as given and nothing here links PageIndex, PageCount, IsFirstPage
     * and IsLastPage. A fresh instance therefore reports page 0 of 0 with neither the first-page
     * nor the last-page flag set.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * This is the only typed collection in the class. It stays null until setSubItemList is
     * called, so iteration must check for null first.
     */
    private List<SubItemListBean> SubItemList;

    public String getTitle() {
        return Title;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored as given and come back
     * unchanged from the matching getter.
     */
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

    /**
     * Accessor names here are the field name with an is prefix, so JavaBeans introspection reports
     * this property as hasReadHistory.
     */
    public boolean isHasReadHistory() {
        return HasReadHistory;
    }

    public void setHasReadHistory(boolean HasReadHistory) {
        this.HasReadHistory = HasReadHistory;
    }

    /**
     * The same pattern gives isIsAuthenticated, which introspection reports as a property named
     * isAuthenticated.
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
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this bean and any other holder of that list.
     */
    public List<SubItemListBean> getSubItemList() {
        return SubItemList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     * Passing null clears the list and makes the getter return null.
     */
    public void setSubItemList(List<SubItemListBean> SubItemList) {
        this.SubItemList = SubItemList;
    }

    /**
     * Implements Serializable so that serializing the outer bean with a non-empty SubItemList can
     * write each element. A non-serializable element would make ObjectOutputStream throw
     * NotSerializableException.
     */
    public static class SubItemListBean implements Serializable{

        private String Title;
        /**
         * Several fields differ in type from their counterparts in the outer class. AudioUrl is
         * String here, while DetailInfo, Abstract, ImageUrl, CategoryCode and Url are Object, so
         * copying values between the two classes needs a cast or conversion.
         */
        private Object DetailInfo;
        private Object Abstract;
        private Object AttachmentList;
        private String AudioUrl;
        /**
         * EnterPoint, OutPoint and ChapterIndex are ints here too, so each sub item also reports 0
         * for any of them that was never set.
         */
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
         * SubItemList is Object here rather than a typed list, so any nesting below this level
         * holds untyped values that callers must cast.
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
        /**
         * Each sub item carries its own paging fields, separate from the outer bean's, and nothing
         * keeps the two sets in step.
         */
        private int PageSize;
        private int PageIndex;
        private int ItemCount;
        private boolean IsFirstPage;
        private boolean IsLastPage;
        private int PageCount;
        /**
         * isSelect is the only field in this class with no counterpart in the outer class. It
         * starts false and changes only through setSelect.
         */
        private boolean isSelect;

        /**
         * Because the field itself is named isSelect, the getter and setter use the property name
         * select rather than the isIs pattern used by the other flags.
         */
        public boolean isSelect() {
            return isSelect;
        }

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

        public Object getUrl() {
            return Url;
        }

        public void setUrl(Object Url) {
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
    }
}

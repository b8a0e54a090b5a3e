/*
 * Holds one page of listed items together with the status and paging values that came with it, as
 * a plain mutable bean with no logic of its own. Callers fill it through the setters and read it
 * back through the getters, and each accessor only stores or returns one field, so no value is
 * checked, derived or kept in step with another. The nested ItemsBean carries the per-item values
 * that the Items list holds. Until set, numbers read 0, flags read false and every reference reads
 * null.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 新数据展示
 */
public class GetNewDataListBean {

    /**
     * Message and ErrorMessage are typed Object, so they hold whatever was assigned, and a reader
     * must check the runtime type before casting or it risks a ClassCastException.
     */
    private Object Message;
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    /**
     * MoreUrl and dbName are also plain Object values with no type fixed here; a reader cannot
     * assume a String.
     */
    private Object MoreUrl;
    private Object dbName;
    /**
     * PageSize, PageIndex, ItemCount and PageCount are stored separately and never computed from
     * each other: with ItemCount 25 and PageSize 10, getPageCount still returns whatever was last
     * set, or 0 if it never was.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    /**
     * IsFirstPage and IsLastPage are independent flags, not derived from PageIndex or PageCount,
     * so both can be true, both false, or disagree with the index; code that pages forward should
     * decide which value it trusts.
     */
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Items stays null until setItems is called, and an empty list is a different state from null,
     * so readers should handle both before iterating.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * Under JavaBeans naming this getter exposes a boolean property called isException rather than
     * exception; the same doubled prefix applies to isIsFirstPage and isIsLastPage, which matters
     * to any tool that maps by accessor name.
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
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's contents directly.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Keeps the caller's list reference as given; later changes the caller makes to that list show
     * through getItems, and passing null clears the items.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One entry of the Items list; like the outer class it only stores values, and being static it
     * can be created without an enclosing GetNewDataListBean.
     */
    public static class ItemsBean {

        private String Url;
        private Object DownloadUrl;
        private String ImageUrl;
        private String Title;
        private String Author;
        /**
         * Studio and the other Object-typed item fields below hold whatever runtime type was
         * assigned and are null when absent, so each read needs a type check before use.
         */
        private Object Studio;
        private String KeyWords;
        private String Content;
        private String Abstract;
        private String DataType;
        private String TitleHighLighter;
        /**
         * dbCode is the only field here starting in lower case; its accessors getDbCode and
         * setDbCode still follow the usual bean pattern.
         */
        private String dbCode;
        /**
         * CreateTime and BoutiqueTime are plain strings; no date format is enforced here, so any
         * parsing and its failure handling belong to the caller.
         */
        private String CreateTime;
        private String BoutiqueTime;
        /**
         * BrowseCount and TotalNumber are kept as text; nothing here parses them, so turning them
         * into numbers and coping with a null or non-numeric value is up to the caller.
         */
        private String BrowseCount;
        private String Publish;
        private Object ChapterList;
        private Object CopyrightExpirationDate;
        private String CategoryCode;
        /**
         * IsBoutique is an Object rather than a boolean, so it can be null and its runtime type is
         * whatever was assigned; it cannot be used directly in a condition.
         */
        private Object IsBoutique;
        private String TotalNumber;
        private String Identifier;
        private String BelongIdentifier;
        private Object ChapterNumber;
        private Object Host;
        private Object AuthorAbstract;
        private Object Duration;
        private Object EntryPoint;
        private Object OutPoint;
        private Object PubTime;
        private Object Serial;
        private Object ResourceType;
        private Object DetailUrl;
        private Object OnlineViewUrl;
        /**
         * UniqueId, dbCode and SysID have their accessors placed first in the class, but they are
         * stored and returned like every other field.
         */
        private String UniqueId;
        private String SysID;

        public String getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(String UniqueId) {
            this.UniqueId = UniqueId;
        }

        public String getDbCode() {
            return dbCode;
        }

        public void setDbCode(String dbCode) {
            this.dbCode = dbCode;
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

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public Object getStudio() {
            return Studio;
        }

        public void setStudio(Object Studio) {
            this.Studio = Studio;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public String getDataType() {
            return DataType;
        }

        public void setDataType(String DataType) {
            this.DataType = DataType;
        }

        public String getTitleHighLighter() {
            return TitleHighLighter;
        }

        public void setTitleHighLighter(String TitleHighLighter) {
            this.TitleHighLighter = TitleHighLighter;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getBoutiqueTime() {
            return BoutiqueTime;
        }

        public void setBoutiqueTime(String BoutiqueTime) {
            this.BoutiqueTime = BoutiqueTime;
        }

        public String getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(String BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public String getPublish() {
            return Publish;
        }

        public void setPublish(String Publish) {
            this.Publish = Publish;
        }

        public Object getChapterList() {
            return ChapterList;
        }

        public void setChapterList(Object ChapterList) {
            this.ChapterList = ChapterList;
        }

        public Object getCopyrightExpirationDate() {
            return CopyrightExpirationDate;
        }

        public void setCopyrightExpirationDate(Object CopyrightExpirationDate) {
            this.CopyrightExpirationDate = CopyrightExpirationDate;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public Object getIsBoutique() {
            return IsBoutique;
        }

        public void setIsBoutique(Object IsBoutique) {
            this.IsBoutique = IsBoutique;
        }

        public String getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(String TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        public String getIdentifier() {
            return Identifier;
        }

        public void setIdentifier(String Identifier) {
            this.Identifier = Identifier;
        }

        public String getBelongIdentifier() {
            return BelongIdentifier;
        }

        public void setBelongIdentifier(String BelongIdentifier) {
            this.BelongIdentifier = BelongIdentifier;
        }

        public Object getChapterNumber() {
            return ChapterNumber;
        }

        public void setChapterNumber(Object ChapterNumber) {
            this.ChapterNumber = ChapterNumber;
        }

        public Object getHost() {
            return Host;
        }

        public void setHost(Object Host) {
            this.Host = Host;
        }

        public Object getAuthorAbstract() {
            return AuthorAbstract;
        }

        public void setAuthorAbstract(Object AuthorAbstract) {
            this.AuthorAbstract = AuthorAbstract;
        }

        public Object getDuration() {
            return Duration;
        }

        public void setDuration(Object Duration) {
            this.Duration = Duration;
        }

        public Object getEntryPoint() {
            return EntryPoint;
        }

        public void setEntryPoint(Object EntryPoint) {
            this.EntryPoint = EntryPoint;
        }

        public Object getOutPoint() {
            return OutPoint;
        }

        public void setOutPoint(Object OutPoint) {
            this.OutPoint = OutPoint;
        }

        public Object getPubTime() {
            return PubTime;
        }

        public void setPubTime(Object PubTime) {
            this.PubTime = PubTime;
        }

        public Object getSerial() {
            return Serial;
        }

        public void setSerial(Object Serial) {
            this.Serial = Serial;
        }

        public Object getResourceType() {
            return ResourceType;
        }

        public void setResourceType(Object ResourceType) {
            this.ResourceType = ResourceType;
        }

        public Object getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(Object DetailUrl) {
            this.DetailUrl = DetailUrl;
        }

        public Object getOnlineViewUrl() {
            return OnlineViewUrl;
        }

        public void setOnlineViewUrl(Object OnlineViewUrl) {
            this.OnlineViewUrl = OnlineViewUrl;
        }

        public String getSysID() {
            return SysID;
        }

        /**
         * The parameter is spelled sysID, unlike the field SysID, so the bare assignment reaches
         * the field without a this qualifier; this item names the pair getSysID and setSysID,
         * while the personal-list item uses getSysId and setSysId, so one call cannot serve both
         * item types.
         */
        public void setSysID(String sysID) {
            SysID = sysID;
        }
    }
}

/*
 * Holds one paged list response in plain fields: status flags and messages, paging counters, and a
 * list of ItemsBean records. Callers fill a GetVideoDataListBean through its setters and read it
 * back through its getters. Every accessor stores or returns its field with no checks and no
 * derived values, so whatever is set is exactly what is read. Fields never set keep Java defaults:
 * null for Object, String and List, 0 for int, false for boolean. No fields are shared between
 * instances.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class GetVideoDataListBean {
    /**
     * Message, ErrorMessage, MoreUrl and dbName are typed Object, so they hold whatever value was
     * set, possibly null, and a reader must check the runtime type before casting.
     */
    private Object Message;
    /**
     * Starts false like every boolean field here; nothing in this class sets it from ErrorMessage
     * or Message, so the flag and the messages can disagree.
     */
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    private Object MoreUrl;
    private Object dbName;
    /**
     * The paging ints are independent and default to 0; nothing here derives PageCount from
     * ItemCount and PageSize or checks PageIndex against PageCount, so ItemCount 25 with PageSize
     * 10 reports whatever PageCount was stored rather than 3.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Null until setItems is called; nothing here ties ItemCount to the size of this list.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * The doubled prefix means that, by JavaBeans convention, the boolean property reads as
     * isException; isIsFirstPage and isIsLastPage follow the same pattern.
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

    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getItems, and passing null makes getItems return null rather than an empty list.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Static, so an item can be created without an enclosing GetVideoDataListBean; each element of
     * Items is one of these.
     */
    public static class ItemsBean {
        private String TitleHighLighter;
        private Object ChapterNumber;
        private Object ChapterList;
        private String Publish;
        private String ImageUrl;
        private String Abstract;
        private String Content;
        private Object Duration;
        private Object ResourceType;
        private Object IsBoutique;
        /**
         * BrowseCount and TotalNumber are kept as text, so any arithmetic or sorting on them needs
         * parsing and a plan for null or non-numeric values.
         */
        private String BrowseCount;
        private String BelongIdentifier;
        private Object CopyrightExpirationDate;
        private Object DownloadUrl;
        private Object AuthorAbstract;
        private String Title;
        private String CategoryCode;
        private String DbCode;
        private Object EntryPoint;
        private String KeyWords;
        private Object Host;
        private Object PubTime;
        private String SysId;
        private Object Studio;
        private String CreateTime;
        private String TotalNumber;
        private Object DetailUrl;
        private String Url;
        private String Identifier;
        private Object OnlineViewUrl;
        private Object Serial;
        private String Author;
        private String UniqueId;
        private String DataType;
        private String BoutiqueTime;
        /**
         * OutPoint is Object here but int in GetVideoDetailBean's items, so moving it between the
         * two types needs a conversion and a rule for null.
         */
        private Object OutPoint;

        public String getTitleHighLighter() {
            return TitleHighLighter;
        }

        public void setTitleHighLighter(String TitleHighLighter) {
            this.TitleHighLighter = TitleHighLighter;
        }

        public Object getChapterNumber() {
            return ChapterNumber;
        }

        public void setChapterNumber(Object ChapterNumber) {
            this.ChapterNumber = ChapterNumber;
        }

        public Object getChapterList() {
            return ChapterList;
        }

        public void setChapterList(Object ChapterList) {
            this.ChapterList = ChapterList;
        }

        public String getPublish() {
            return Publish;
        }

        public void setPublish(String Publish) {
            this.Publish = Publish;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public Object getDuration() {
            return Duration;
        }

        public void setDuration(Object Duration) {
            this.Duration = Duration;
        }

        public Object getResourceType() {
            return ResourceType;
        }

        public void setResourceType(Object ResourceType) {
            this.ResourceType = ResourceType;
        }

        public Object getIsBoutique() {
            return IsBoutique;
        }

        public void setIsBoutique(Object IsBoutique) {
            this.IsBoutique = IsBoutique;
        }

        public String getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(String BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public String getBelongIdentifier() {
            return BelongIdentifier;
        }

        public void setBelongIdentifier(String BelongIdentifier) {
            this.BelongIdentifier = BelongIdentifier;
        }

        public Object getCopyrightExpirationDate() {
            return CopyrightExpirationDate;
        }

        public void setCopyrightExpirationDate(Object CopyrightExpirationDate) {
            this.CopyrightExpirationDate = CopyrightExpirationDate;
        }

        public Object getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(Object DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

        public Object getAuthorAbstract() {
            return AuthorAbstract;
        }

        public void setAuthorAbstract(Object AuthorAbstract) {
            this.AuthorAbstract = AuthorAbstract;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public String getDbCode() {
            return DbCode;
        }

        public void setDbCode(String DbCode) {
            this.DbCode = DbCode;
        }

        public Object getEntryPoint() {
            return EntryPoint;
        }

        public void setEntryPoint(Object EntryPoint) {
            this.EntryPoint = EntryPoint;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }

        public Object getHost() {
            return Host;
        }

        public void setHost(Object Host) {
            this.Host = Host;
        }

        public Object getPubTime() {
            return PubTime;
        }

        public void setPubTime(Object PubTime) {
            this.PubTime = PubTime;
        }

        public String getSysId() {
            return SysId;
        }

        public void setSysId(String SysId) {
            this.SysId = SysId;
        }

        public Object getStudio() {
            return Studio;
        }

        public void setStudio(Object Studio) {
            this.Studio = Studio;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(String TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        public Object getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(Object DetailUrl) {
            this.DetailUrl = DetailUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getIdentifier() {
            return Identifier;
        }

        public void setIdentifier(String Identifier) {
            this.Identifier = Identifier;
        }

        public Object getOnlineViewUrl() {
            return OnlineViewUrl;
        }

        public void setOnlineViewUrl(Object OnlineViewUrl) {
            this.OnlineViewUrl = OnlineViewUrl;
        }

        public Object getSerial() {
            return Serial;
        }

        public void setSerial(Object Serial) {
            this.Serial = Serial;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(String UniqueId) {
            this.UniqueId = UniqueId;
        }

        public String getDataType() {
            return DataType;
        }

        public void setDataType(String DataType) {
            this.DataType = DataType;
        }

        public String getBoutiqueTime() {
            return BoutiqueTime;
        }

        public void setBoutiqueTime(String BoutiqueTime) {
            this.BoutiqueTime = BoutiqueTime;
        }

        public Object getOutPoint() {
            return OutPoint;
        }

        /**
         * Accepts any value, including null, with no check, as every setter in this class does.
         */
        public void setOutPoint(Object OutPoint) {
            this.OutPoint = OutPoint;
        }
    }
}

/*
 * Holds one page of a personal list with the status and paging values that came with it, as a
 * mutable bean whose accessors each store or return a single field. Nothing here validates input
 * or derives one value from another, so the page counts, the first and last flags and the size of
 * Items agree only if the caller set them that way. The nested ItemsBean holds the per-entry
 * values. Until set, numbers read 0, flags read false and references read null.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class GetPersonalListBean {

    /**
     * Message and ErrorMessage are Object-typed, so whatever value was assigned is kept as is; a
     * reader has to check its runtime type before casting.
     */
    private Object Message;
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    /**
     * MoreUrl and dbName are likewise Object values with no fixed type, and are null until set.
     */
    private Object MoreUrl;
    private Object dbName;
    /**
     * The four int paging fields are independent: setting PageSize to 20 and ItemCount to 45
     * leaves PageCount at 0 until setPageCount is called, since no arithmetic links them.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    /**
     * IsFirstPage and IsLastPage are plain flags and are not recomputed from PageIndex, so a
     * caller that changes the index must update them too if it wants them to match.
     */
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Items is null until setItems runs; an empty list and null are distinct states, and both
     * should be handled before iterating.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * The doubled prefix means a JavaBeans property named isException, not exception;
     * isIsFirstPage and isIsLastPage follow the same pattern.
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
     * Returns the stored list reference, so changes made through it alter this bean's contents.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Stores the given reference without copying; the caller and this bean then share one list,
     * and null is accepted.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One entry of the personal list; static, so it exists without an outer instance, and like the
     * outer class it only stores values.
     */
    public static class ItemsBean {

        private String Url;
        private Object DownloadUrl;
        private String ImageUrl;
        private String Title;
        private String Author;
        private Object Studio;
        private String KeyWords;
        private String Content;
        private String Abstract;
        private String DataType;
        private String TitleHighLighter;
        private String CreateTime;
        private String BoutiqueTime;
        /**
         * BrowseCount and TotalNumber are text, not numbers; any numeric use requires the caller
         * to parse them and to handle null or malformed strings.
         */
        private String BrowseCount;
        private String Publish;
        private Object ChapterList;
        private Object CopyrightExpirationDate;
        private String CategoryCode;
        /**
         * IsBoutique is an Object that may be null, so it must be type-checked before being
         * treated as a flag.
         */
        private Object IsBoutique;
        private String TotalNumber;
        private String Identifier;
        private String BelongIdentifier;
        private Object ChapterNumber;
        private Object Host;
        /**
         * UniqueId, SysId and DbCode follow the paging-style capitalised naming here, with
         * accessors getSysId and getDbCode, whereas the new-data item spells them getSysID and a
         * lower-case dbCode field.
         */
        private String UniqueId;
        private String SysId;
        private String DbCode;
        /**
         * OnlineViewUrl and the Object fields after it are untyped holders, null until set and of
         * whatever runtime type was assigned.
         */
        private Object OnlineViewUrl;
        private Object AuthorAbstract;
        private Object Duration;
        private Object EntryPoint;
        private Object OutPoint;
        private Object PubTime;
        private Object Serial;
        private Object ResourceType;
        private Object DetailUrl;

        public String getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(String UniqueId) {
            this.UniqueId = UniqueId;
        }

        public String getDbCode() {
            return DbCode;
        }

        public void setDbCode(String DbCode) {
            this.DbCode = DbCode;
        }

        /**
         * Returns SysId as stored; an empty string and null are both possible and are not told
         * apart here.
         */
        public String getSysId() {
            return SysId;
        }

        public void setSysId(String SysId) {
            this.SysId = SysId;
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

        /**
         * ChapterList is typed Object, so even a list value arrives here without an element type
         * and must be cast by the reader.
         */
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

        /**
         * TotalNumber is returned as the string that was set, with no parsing or range check.
         */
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

        /**
         * OnlineViewUrl is returned as an Object and may be null; a reader should check both
         * before using it as text.
         */
        public Object getOnlineViewUrl() {
            return OnlineViewUrl;
        }

        public void setOnlineViewUrl(Object OnlineViewUrl) {
            this.OnlineViewUrl = OnlineViewUrl;
        }
    }
}

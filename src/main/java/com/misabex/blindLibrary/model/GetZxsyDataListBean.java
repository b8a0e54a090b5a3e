/*
 * Holds one page of list results: status values (message, exception flag, error message), paging
 * values, and a typed list of ItemsBean records. Each ItemsBean carries identifiers, descriptive
 * text, counts and media positions for one entry. Everything is a private field behind a getter
 * and setter with no validation or derived value, so callers read back exactly what was stored.
 * Values declared as Object must be checked and cast before use, and several numeric-looking item
 * values are kept as strings.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * Neither this class nor ItemsBean implements Serializable, unlike the audio detail bean. Passing
 * an instance through Java object serialization therefore throws NotSerializableException.
 */
public class GetZxsyDataListBean {

    private Object Message;
    /**
     * IsException is a primitive boolean, so an unset instance reads false. A false here does not
     * show that the status was ever filled in.
     */
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    private Object MoreUrl;
    private Object dbName;
    private Object ItemsImage;
    /**
     * Paging values default to 0 and false and are never derived from one another or from the size
     * of Items. For example, a fresh bean reports PageSize 0, PageCount 0 and ItemCount 0 with
     * both page flags false.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Items is null until setItems is called, so check it before iterating or calling size().
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * This accessor pair drops the Is prefix, so JavaBeans introspection names the property
     * exception while the field stays IsException. The page flags below follow the same rule,
     * unlike the isIs accessors in the audio detail bean.
     */
    public boolean isException() {
        return IsException;
    }

    public void setException(boolean IsException) {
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

    public Object getItemsImage() {
        return ItemsImage;
    }

    public void setItemsImage(Object ItemsImage) {
        this.ItemsImage = ItemsImage;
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

    public boolean isFirstPage() {
        return IsFirstPage;
    }

    public void setFirstPage(boolean IsFirstPage) {
        this.IsFirstPage = IsFirstPage;
    }

    public boolean isLastPage() {
        return IsLastPage;
    }

    public void setLastPage(boolean IsLastPage) {
        this.IsLastPage = IsLastPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Stores the caller's list as is, so both sides then share one list.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Represents one list entry. Most identifiers and text values are Strings and a few loosely
     * typed values are Object; RecordCount is the only primitive, so it is the only field that
     * reads 0 rather than null when never set.
     */
    public static class ItemsBean {

       private String UniqueId;

        private String DbCode;

        private String SysId;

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

        /**
         * CreateTime and BoutiqueTime are plain strings, and no date format is checked, so any
         * text, including empty, is stored as given.
         */
        private String CreateTime;

        private String BoutiqueTime;

        /**
         * BrowseCount and TotalNumber are held as String, so arithmetic needs Integer.parseInt or
         * similar. That call throws NumberFormatException on null or non-numeric text.
         */
        private String BrowseCount;

        private String Publish;
        /**
         * ChapterList is untyped, so whatever value was assigned comes back as a plain Object and
         * must be cast by the caller.
         */
        private Object ChapterList;

        private Object CopyrightExpirationDate;
        private String CategoryCode;

        private Object IsBoutique;

        private String TotalNumber;

        private String Identifier;

        private String BelongIdentifier;

        private Object ChapterNumber;

        private Object Host;

        private Object AuthorAbstract;
        private Object Duration;

        /**
         * EntryPoint and OutPoint are Object here, while the audio detail beans store EnterPoint
         * and OutPoint as int. Moving a value from an item to a detail bean needs a cast or parse
         * first.
         */
        private Object EntryPoint;

        private Object OutPoint;

        private Object PubTime;

        private Object Serial;

        private Object ResourceType;

        private Object DetailUrl;
        private Object OnlineViewUrl;

        private Object tableName;

        /**
         * Because RecordCount is an int, a value of 0 may mean either an actual zero or a field
         * that was never set.
         */
        private int RecordCount;

        public String getUniqueId() {
            return UniqueId;
        }

        public void setUniqueId(String uniqueId) {
            UniqueId = uniqueId;
        }

        public String getDbCode() {
            return DbCode;
        }

        public void setDbCode(String dbCode) {
            DbCode = dbCode;
        }

        public String getSysId() {
            return SysId;
        }

        public void setSysId(String sysId) {
            SysId = sysId;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public Object getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(Object downloadUrl) {
            DownloadUrl = downloadUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        public Object getStudio() {
            return Studio;
        }

        public void setStudio(Object studio) {
            Studio = studio;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String keyWords) {
            KeyWords = keyWords;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getAbstract() {
            return Abstract;
        }

        /**
         * The parameter is named anAbstract because lowercase abstract is a reserved word. The
         * field Abstract is legal only because Java names are case-sensitive.
         */
        public void setAbstract(String anAbstract) {
            Abstract = anAbstract;
        }

        public String getDataType() {
            return DataType;
        }

        public void setDataType(String dataType) {
            DataType = dataType;
        }

        public String getTitleHighLighter() {
            return TitleHighLighter;
        }

        public void setTitleHighLighter(String titleHighLighter) {
            TitleHighLighter = titleHighLighter;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getBoutiqueTime() {
            return BoutiqueTime;
        }

        public void setBoutiqueTime(String boutiqueTime) {
            BoutiqueTime = boutiqueTime;
        }

        public String getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(String browseCount) {
            BrowseCount = browseCount;
        }

        public String getPublish() {
            return Publish;
        }

        public void setPublish(String publish) {
            Publish = publish;
        }

        public Object getChapterList() {
            return ChapterList;
        }

        public void setChapterList(Object chapterList) {
            ChapterList = chapterList;
        }

        public Object getCopyrightExpirationDate() {
            return CopyrightExpirationDate;
        }

        public void setCopyrightExpirationDate(Object copyrightExpirationDate) {
            CopyrightExpirationDate = copyrightExpirationDate;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            CategoryCode = categoryCode;
        }

        public Object getIsBoutique() {
            return IsBoutique;
        }

        public void setIsBoutique(Object isBoutique) {
            IsBoutique = isBoutique;
        }

        public String getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(String totalNumber) {
            TotalNumber = totalNumber;
        }

        public String getIdentifier() {
            return Identifier;
        }

        public void setIdentifier(String identifier) {
            Identifier = identifier;
        }

        public String getBelongIdentifier() {
            return BelongIdentifier;
        }

        public void setBelongIdentifier(String belongIdentifier) {
            BelongIdentifier = belongIdentifier;
        }

        public Object getChapterNumber() {
            return ChapterNumber;
        }

        public void setChapterNumber(Object chapterNumber) {
            ChapterNumber = chapterNumber;
        }

        public Object getHost() {
            return Host;
        }

        public void setHost(Object host) {
            Host = host;
        }

        public Object getAuthorAbstract() {
            return AuthorAbstract;
        }

        public void setAuthorAbstract(Object authorAbstract) {
            AuthorAbstract = authorAbstract;
        }

        public Object getDuration() {
            return Duration;
        }

        public void setDuration(Object duration) {
            Duration = duration;
        }

        public Object getEntryPoint() {
            return EntryPoint;
        }

        public void setEntryPoint(Object entryPoint) {
            EntryPoint = entryPoint;
        }

        public Object getOutPoint() {
            return OutPoint;
        }

        public void setOutPoint(Object outPoint) {
            OutPoint = outPoint;
        }

        public Object getPubTime() {
            return PubTime;
        }

        public void setPubTime(Object pubTime) {
            PubTime = pubTime;
        }

        public Object getSerial() {
            return Serial;
        }

        public void setSerial(Object serial) {
            Serial = serial;
        }

        public Object getResourceType() {
            return ResourceType;
        }

        public void setResourceType(Object resourceType) {
            ResourceType = resourceType;
        }

        public Object getDetailUrl() {
            return DetailUrl;
        }

        public void setDetailUrl(Object detailUrl) {
            DetailUrl = detailUrl;
        }

        public Object getOnlineViewUrl() {
            return OnlineViewUrl;
        }

        public void setOnlineViewUrl(Object onlineViewUrl) {
            OnlineViewUrl = onlineViewUrl;
        }

        public Object getTableName() {
            return tableName;
        }

        public void setTableName(Object tableName) {
            this.tableName = tableName;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int recordCount) {
            RecordCount = recordCount;
        }
    }
}

/*
 * Holds one page of a paged list response: status and error fields, paging counters, and a list of
 * ItemsBean entries, each carrying one resource's text, identifiers and links. Every member is a
 * private field with a plain getter and setter and no validation or derived value, so whatever the
 * populating code writes comes back unchanged. Several fields are typed Object, so any runtime
 * type the filler supplies is kept as is. Paging data sits on the outer object, while per-entry
 * data lives only in the nested ItemsBean class.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class ResourceRecommendList01Bean {

    /**
     * The accessors for this flag are isException and setException, so under JavaBeans naming the
     * property is called exception, not IsException. A mapper that binds through accessors and one
     * that binds through fields will therefore see different names.
     */
    private boolean IsException;
    /**
     * ErrorMessage, Message and MoreUrl are typed Object. A caller that needs text must test the
     * value with instanceof or use String.valueOf, which turns a null into the four letters null.
     */
    private Object ErrorMessage;
    private Object Message;
    private boolean HasSubItem;
    private Object MoreUrl;
    /**
     * Only this field starts lower-case. Its setter assigns through this because the parameter has
     * the same name; the other setters avoid the clash by giving their parameters lower-case
     * names.
     */
    private Object dbName;
    /**
     * PageSize, PageIndex, ItemCount and PageCount are stored as given, and nothing checks that
     * they agree. For example, PageSize 10 with ItemCount 25 implies PageCount 3, but a PageCount
     * of 2 would be kept as is. Nothing here fixes whether PageIndex counts from 0 or 1.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    /**
     * IsFirstPage and IsLastPage are independent booleans, not computed from PageIndex and
     * PageCount, so they can disagree with the counters. Both default to false when never set.
     */
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Items is null until set. getItems returns the same list reference that was stored, so
     * changes a caller makes to it are seen by every later getItems call.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object message) {
        Message = message;
    }

    public boolean isException() {
        return IsException;
    }

    public void setException(boolean exception) {
        IsException = exception;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public void setHasSubItem(boolean hasSubItem) {
        HasSubItem = hasSubItem;
    }

    public Object getMoreUrl() {
        return MoreUrl;
    }

    public void setMoreUrl(Object moreUrl) {
        MoreUrl = moreUrl;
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

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public boolean isFirstPage() {
        return IsFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        IsFirstPage = firstPage;
    }

    public boolean isLastPage() {
        return IsLastPage;
    }

    public void setLastPage(boolean lastPage) {
        IsLastPage = lastPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    /**
     * Static nested class, so entries can be created without an outer instance; each entry
     * describes one resource in Items.
     */
    public static class ItemsBean {

        private String Title;
        private String SysId;
        /**
         * CreateTime and BoutiqueTime are unparsed strings with no enforced format, so any date
         * handling belongs to the caller.
         */
        private String CreateTime;
        private String Author;
        private String ImageUrl;
        private String Url;
        private String Identifier;
        private String CategoryCode;
        private String Publish;
        /**
         * BrowseCount is text, so comparing two values with String.compareTo orders them by
         * characters: "9" sorts after "10". Integer.parseInt is needed for numeric order, and it
         * throws NumberFormatException on a blank or non-digit value.
         */
        private String BrowseCount;
        /**
         * TitleHighLighter is a second String beside Title; the two are set independently, and
         * nothing keeps them in step.
         */
        private String TitleHighLighter;
        private String DataType;
        private String Abstract;
        private String Content;
        private String KeyWords;
        private String DbCode;
        /**
         * Duration, ChapterList and the other Object-typed fields keep whatever the populating
         * code stores, whether a boxed number, a collection or null. Callers should check the
         * runtime type before casting to avoid ClassCastException.
         */
        private Object Duration;
        /**
         * UniqueId, SysId, Identifier and BelongIdentifier are separate String identifiers.
         * Nothing here relates one to another or checks uniqueness across Items.
         */
        private String UniqueId;
        private String BoutiqueTime;
        private Object ChapterList;
        private Object CopyrightExpirationDate;
        private String TotalNumber;
        private Object AuthorAbstract;
        private Object Serial;
        /**
         * IsBoutique is an Object, not a boolean, so testing it needs an explicit type check. Its
         * accessors getIsBoutique and setIsBoutique keep the Is prefix, unlike the outer class's
         * isException.
         */
        private Object IsBoutique;
        private Object Host;
        private Object Studio;
        private String BelongIdentifier;
        private Object ChapterNumber;
        /**
         * DownloadUrl, OnlineViewUrl and DetailUrl are typed Object, while Url and ImageUrl are
         * Strings. Only the latter two can be passed where text is expected without a cast.
         */
        private Object DownloadUrl;
        private Object OutPoint;
        private Object EntryPoint;
        private Object PubTime;
        private Object OnlineViewUrl;
        private Object DetailUrl;
        private Object ResourceType;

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
    }
}

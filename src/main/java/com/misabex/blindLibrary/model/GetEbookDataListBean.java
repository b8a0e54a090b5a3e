/*
 * Holds one page of list results: paging counters and error flags at the top level, plus a list of
 * ItemsBean records made of strings and untyped Object values. Each field is read and written only
 * through its own getter and setter, with no checks and no derived values. Nothing here keeps the
 * counters, the flags and the list consistent with one another, so whatever fills the bean decides
 * whether they agree. The nested ItemsBean is static, so records can be created without an outer
 * instance.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class GetEbookDataListBean {

    /**
     * Typed as Object, so the field keeps whatever value was assigned, and it stays null until
     * setMessage is called. Check the runtime type with instanceof before casting, or the cast
     * throws ClassCastException.
     */
    private Object Message;                         //模块异常时返回的异常信息
    /**
     * A primitive boolean that reads false until set, so an unset bean looks like a non-exception
     * result. The accessor isIsException gives the JavaBeans property name "isException", while
     * the field itself is named "IsException".
     */
    private boolean IsException;                    //是否异常
    private Object ErrorMessage;                    //错误信息
    private boolean HasSubItem;                     //是否有子项
    private Object MoreUrl;                         //查看更多搜索的URL
    /**
     * Unlike its siblings, this field starts with a lowercase letter, so anything that binds by
     * field name sees "dbName" here but capitalized names everywhere else.
     */
    private Object dbName;                          //当前查询模块名称
    /**
     * The four page ints read 0 until set, and no method derives one from another. For example,
     * with ItemCount 45 and PageSize 10, getPageCount returns whatever setPageCount received, not
     * 5 by calculation.
     */
    private int PageSize;                           //每页条数
    private int PageIndex;                          //页码
    private int ItemCount;                          //查询总数
    /**
     * Stored separately from PageIndex and PageCount, so the first-page and last-page flags only
     * match the index if the caller set all of them together.
     */
    private boolean IsFirstPage;                    //是否是查询首页
    private boolean IsLastPage;                     //是否是查询末页
    private int PageCount;                          //查询总页数
    /**
     * Null until setItems is called; an empty page and an unset list are different states here.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    /**
     * The field and the parameter differ only in the case of the first letter, so a plain
     * assignment already targets the field without needing this.
     */
    public void setMessage(Object message) {
        Message = message;
    }

    public boolean isIsException() {
        return IsException;
    }

    public void setIsException(boolean isException) {
        IsException = isException;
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

    public boolean isIsFirstPage() {
        return IsFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        IsFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return IsLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        IsLastPage = isLastPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this bean. Callers must handle null before iterating.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Keeps the reference that is passed in, so later changes the caller makes to that list show
     * up through getItems.
     */
    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    /**
     * A static nested class with the same fields as GetHelperDataListBean.ItemsBean but a separate
     * type, so values cannot be assigned between the two without copying field by field. Unlike
     * that one, it does not implement Serializable.
     */
    public static class ItemsBean {

        private String UniqueId;            //唯一编号
        private String DbCode;
        private String SysId;
        private String Url;
        /**
         * DownloadUrl is an Object while Url is a String, so reading it as text needs a type
         * check, or toString on a non-null value.
         */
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
        private String BrowseCount;
        private String Publish;
        private Object ChapterList;
        private Object CopyrightExpirationDate;
        private String CategoryCode;
        /**
         * An Object rather than a boolean, so it reads null until set, which gives a third state
         * besides true and false; unboxing it directly would fail on null.
         */
        private Object IsBoutique;
        /**
         * The count is held as a String, so comparisons are lexical: "10" sorts before "9".
         * Integer.parseInt is needed for numeric use, and it throws NumberFormatException on null
         * or non-digit text.
         */
        private String TotalNumber;             //实体下的章节数
        private String Identifier;
        private String BelongIdentifier;
        /**
         * Untyped, so the chapter position may arrive as any object. Check instanceof Number
         * before using it as a number.
         */
        private Object ChapterNumber;           //章节序号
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

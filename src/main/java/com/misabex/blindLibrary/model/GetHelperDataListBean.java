/*
 * Holds one page of list results with the same field set as the ebook list bean: paging counters
 * and error flags at the top, and a list of nested ItemsBean records. Both the outer class and
 * ItemsBean implement Serializable, so a whole page can be written through Java serialization.
 * That only succeeds when every value stored in the untyped Object fields, and the concrete List,
 * are serializable too. Every accessor stores or returns the field as given, with no validation or
 * derivation.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it and makes previously serialized copies unreadable with
 * InvalidClassException.
 */
public class GetHelperDataListBean implements Serializable {

    /**
     * The Object-typed fields accept any value, but writeObject throws NotSerializableException if
     * one holds a non-serializable object at the time of writing.
     */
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
     * Declared as the List interface, so serialization depends on the concrete list passed to
     * setItems being serializable, as well as each ItemsBean in it.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    /**
     * The parameter has exactly the same name as the field, so this. is required; without it the
     * parameter would be assigned to itself and the field would stay unchanged. The same holds for
     * every setter in this file.
     */
    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * The boolean accessors follow the isX pattern, so bean tools see property names such as
     * "isException" and "isFirstPage", not the capitalized field names.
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
     * Primitive paging values read 0 until set, and no method checks PageCount against ItemCount
     * and PageSize, or PageIndex against the first-page and last-page flags.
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

    /**
     * Returns the stored list reference, so changes made through it alter this bean; the result is
     * null until setItems is called.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Static, so serializing an item does not pull in an outer GetHelperDataListBean. A non-static
     * inner class would carry a hidden reference to one.
     */
    public static class ItemsBean implements Serializable {

        private String UniqueId;
        private String DbCode;
        private String SysId;
        private String Url;
        /**
         * Several fields here are Object rather than String, so a type check is needed before
         * treating them as text or numbers.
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
         * Unlike the primitive flags in the outer class, this is an Object, so it stays null when
         * absent instead of defaulting to false.
         */
        private Object IsBoutique;
        /**
         * Stored as text, so numeric sorting or arithmetic needs parsing first; Integer.parseInt
         * throws on null or non-digit content.
         */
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
    }
}

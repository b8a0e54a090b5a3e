/*
 * Holds one page of list results together with status fields, as a plain Serializable container.
 * The outer class keeps the paging and error state and a list of ItemsBean records, each
 * describing one entry through String and Object properties. Every accessor only reads or assigns
 * its field, so no value is checked, converted or derived from another. Serializing an instance
 * walks the outer fields, the list and each item, so every value stored there must itself be
 * serializable.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Changing fields or methods changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class GetAudioDataListBean implements Serializable {



    /**
     * Message, ErrorMessage, MoreUrl and dbName are typed Object, so any value may be stored.
     * Callers must check the runtime type before casting, and a non-serializable value here makes
     * writeObject throw NotSerializableException.
     */
    private Object Message;
    /**
     * Nothing links this flag to ErrorMessage, so either may be set without the other.
     */
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    private Object MoreUrl;
    private Object dbName;
    /**
     * The paging values are stored independently. Nothing computes PageCount from ItemCount and
     * PageSize, or IsFirstPage and IsLastPage from PageIndex, so inconsistent values are returned
     * exactly as set.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Items stays null until setItems is called. Default serialization also requires the List
     * implementation assigned here to be serializable.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * The doubled prefix comes from applying the boolean getter convention to a field already
     * named IsException. Renaming the method changes the property name seen by any tool that
     * discovers properties from getters.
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
     * Returns the stored list itself rather than a copy, so a caller's changes to it change this
     * bean; the result may be null.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through getItems.
     */
    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * Being static nested, an item holds no reference to an enclosing GetAudioDataListBean and can
     * be created or serialized on its own. It declares no serialVersionUID either, with the same
     * effect on stored forms as the outer class.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Text properties are held as String and the rest as Object. Object fields accept any
         * value and must hold serializable values when the item is written.
         */
        private String UniqueId;
        private String DbCode;
        private String SysId;
        private String Url;
        private Object Host;
        /**
         * DownloadUrl is an Object, unlike Url and ImageUrl. A caller wanting text must check for
         * String or call toString, which throws NullPointerException when the field is unset.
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
        /**
         * BrowseCount is kept as a String, so code that needs a number must parse it and handle
         * NumberFormatException for non-numeric text. Integer.parseInt throws the same exception
         * for null.
         */
        private String BrowseCount;
        private String Publish;
        /**
         * ChapterList is an untyped Object rather than a List, so no element type is checked at
         * compile time. A caller must test and cast the value it finds.
         */
        private Object ChapterList;
        private Object CopyrightExpirationDate;
        private String CategoryCode;
        private Object IsBoutique;
        /**
         * TotalNumber is likewise a String, and parsing it follows the same rules as BrowseCount.
         */
        private String TotalNumber;
        private String Identifier;
        private String BelongIdentifier;
        private Object ChapterNumber;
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

        /**
         * The Host accessors sit here while the field is declared near Url. Accessor order has no
         * effect on behaviour or serialization.
         */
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

        /**
         * Duration, EntryPoint and OutPoint are Object, so no numeric unit or format is enforced
         * and callers convert them themselves.
         */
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
         * OnlineViewUrl is Object-typed like DetailUrl and is returned as stored, null included.
         */
        public Object getOnlineViewUrl() {
            return OnlineViewUrl;
        }

        public void setOnlineViewUrl(Object OnlineViewUrl) {
            this.OnlineViewUrl = OnlineViewUrl;
        }
    }
}

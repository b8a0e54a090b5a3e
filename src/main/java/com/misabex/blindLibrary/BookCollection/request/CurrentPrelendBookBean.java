/*
 * One entry of the current pre-lend list, created empty and then filled field by field through the
 * setters. publisher has a setter but no getter, so nothing reads it back through this class.
 */
package com.misabex.blindLibrary.BookCollection.request;

/**
 * 当前预借的图书, 由 GetCurrentPrelendListApi 从 SOAP 回复中逐项填入。
 */
public class CurrentPrelendBookBean {

    private String title;
    private String author;
    private String publisher;
    /**
     * Date kept as the reply's text, with no parsing or format check.
     */
    private String handleDate;
    private String barcode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}

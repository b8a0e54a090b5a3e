/*
 * Holds one currently borrowed book as returned by the library service: bibliographic data,
 * barcode, call number, reader id, loan count, loan and return dates and a status code. It has
 * only plain getters and setters with no validation or conversion, and it implements Serializable.
 */
package com.misabex.blindLibrary.BookCollection.request;

import java.io.Serializable;

/**
 * 当前借阅的图书的实体类
 *
 */
public class CurrentLoanBookBean implements Serializable {

    private String author;
    private String title;
    private String barcode;
    private String callno;
    /**
     * Defaults to 0 when never set.
     */
    private int loanCount;
    /**
     * Both dates are kept as text exactly as received; nothing here parses or checks them.
     */
    private String loanDateInStr;
    private String rdid;
    private String returnDateInStr;
    private String publisher;
    /**
     * Held as a long here, while HoldingListBean.HoldingBean stores its bookrecno as an int.
     */
    private long bookrecno;
    /**
     * Numeric status code; its values are not interpreted in this class.
     */
    private int status;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCallno() {
        return callno;
    }

    public void setCallno(String callno) {
        this.callno = callno;
    }

    public int getLoanCount() {
        return loanCount;
    }

    public void setLoanCount(int loanCount) {
        this.loanCount = loanCount;
    }

    public String getLoanDateInStr() {
        return loanDateInStr;
    }

    public void setLoanDateInStr(String loanDateInStr) {
        this.loanDateInStr = loanDateInStr;
    }

    public String getRdid() {
        return rdid;
    }

    public void setRdid(String rdid) {
        this.rdid = rdid;
    }

    public String getReturnDateInStr() {
        return returnDateInStr;
    }

    public void setReturnDateInStr(String returnDateInStr) {
        this.returnDateInStr = returnDateInStr;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public long getBookrecno() {
        return bookrecno;
    }

    public void setBookrecno(long bookrecno) {
        this.bookrecno = bookrecno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

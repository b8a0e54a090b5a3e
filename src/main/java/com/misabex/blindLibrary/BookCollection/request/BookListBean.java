/*
 * Holds one decoded OPAC reply that serves two calls: a search fills page, rows, totalCount and
 * bookList, and a pre-lend fills flag and message. There are no setters, so values can only arrive
 * by writing the private fields directly, as a reflective JSON parser does.
 */
package com.misabex.blindLibrary.BookCollection.request;

import java.io.Serializable;
import java.util.List;

/**
 * 检索图书和预借图书的回复。检索时带分页信息和 bookList, 预借时看 flag 和 message。
 */
public class BookListBean {

    private boolean flag;
    private String message;
    private int page;
    private int rows;
    private int totalCount;
    /**
     * Null when the reply carries no list, so check it before iterating.
     */
    private List<BookBean> bookList;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<BookBean> getBookList() {
        return bookList;
    }

    /**
     * Serializable, 以 "bookBean" 传给馆藏图书详情页。
     */
    public static class BookBean implements Serializable {

        private long bookrecno;
        private String title;
        private String author;
        private String publisher;
        /**
         * Kept as text, like isbn, so it is shown exactly as the reply gives it and is never
         * parsed as a number.
         */
        private String price;
        private String isbn;

        public long getBookrecno() {
            return bookrecno;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPrice() {
            return price;
        }

        public String getIsbn() {
            return isbn;
        }
    }
}

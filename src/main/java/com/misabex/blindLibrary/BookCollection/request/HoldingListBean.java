/*
 * Holds the result of a holdings query as a list of HoldingBean entries. Each entry records a
 * state code, barcode, record number, bibliographic record number and call number for one copy. It
 * is a plain data holder with no logic.
 */
package com.misabex.blindLibrary.BookCollection.request;

import java.util.List;

/**
 *
 * 馆藏查询的实体类
 */
public class HoldingListBean {

    /**
     * Null until set; the getter returns the same list reference that was set, not a copy.
     */
    private List<HoldingBean> holdingList;

    public List<HoldingBean> getHoldingList() {
        return holdingList;
    }

    public void setHoldingList(List<HoldingBean> holdingList) {
        this.holdingList = holdingList;
    }

    /**
     * One held copy; static so it can be created without an enclosing HoldingListBean.
     */
    public static class HoldingBean {

        /**
         * State code stored as received; this class gives no meaning to its values.
         */
        private int state;
        private String barcode;
        private int recno;
        private int bookrecno;
        private String callno;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getRecno() {
            return recno;
        }

        public void setRecno(int recno) {
            this.recno = recno;
        }

        public int getBookrecno() {
            return bookrecno;
        }

        public void setBookrecno(int bookrecno) {
            this.bookrecno = bookrecno;
        }

        public String getCallno() {
            return callno;
        }

        public void setCallno(String callno) {
            this.callno = callno;
        }
    }
}

/*
 * Response object for speaker data: the inherited status fields plus a list of ItemBean entries,
 * each carrying a user name, a system id and two further string settings named YuSu and YuDiao.
 */
package com.misabex.blindLibrary.BookSpeak.request;

import java.util.List;

/**
 * desc   : 讲话人Bean
 */
public class BookSpeakBean extends BaseBean {
    /**
     * Null until set; setItems stores the given list itself.
     */
    private List<ItemBean> Items;

    public List<ItemBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemBean> items) {
        Items = items;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing BookSpeakBean instance.
     */
    public class ItemBean {
        private String UserName;
        private String SysID;
        private String YuSu;
        private String YuDiao;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getSysID() {
            return SysID;
        }

        public void setSysID(String sysID) {
            SysID = sysID;
        }

        public String getYuSu() {
            return YuSu;
        }

        public void setYuSu(String yuSu) {
            YuSu = yuSu;
        }

        public String getYuDiao() {
            return YuDiao;
        }

        public void setYuDiao(String yuDiao) {
            YuDiao = yuDiao;
        }
    }
}

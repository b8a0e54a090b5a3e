/*
 * Wraps a detail response: a numeric state, a message, an authentication flag, album metadata in
 * AlbumBean, and a Data string that still holds JSON. getSongList parses that string with fastjson
 * on every call, so the list is never cached and each call builds a new one. Both this class and
 * AlbumBean are Serializable, so a whole instance, album included, can be written out.
 */
package com.misabex.blindLibrary.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

public class TingFmDetailBean implements Serializable {

    private int State;
    private String Message;
    /**
     * Data is kept as raw JSON text. For getSongList to find any entries, it must hold an object
     * whose "list" key contains them.
     */
    private String Data;
    private boolean IsAuthenticated;
    private AlbumBean AlbumData;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public boolean isAuthenticated() {
        return IsAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        IsAuthenticated = authenticated;
    }

    public AlbumBean getAlbumData() {
        return AlbumData;
    }

    public void setAlbumData(AlbumBean albumData) {
        AlbumData = albumData;
    }

    /**
     * 获取听听电台的音频列表数据
     */
    public List<TingFmAlbumListBean> getSongList() {

        // Returns null, not an empty list, when Data is null or empty, when it has no "list" key,
        // or when that array is empty, so callers must check for null. Malformed JSON makes
        // parseObject throw, and nothing here catches it.
        if (!TextUtils.isEmpty(getData())) {
            JSONArray jsonArray = JSON.parseObject(getData()).getJSONArray("list");
            if (jsonArray != null && !jsonArray.isEmpty()){
                // Writes the untyped JSONArray back to text and parses it again into
                // TingFmAlbumListBean objects. For example, Data {"list":[{},{}]} yields a list of
                // two beans.
                return JSON.parseArray(jsonArray.toJSONString(), TingFmAlbumListBean.class);
            }
        }
        return null;
    }


    /**
     * AlbumBean is Serializable because the outer class holds it in AlbumData. Without that,
     * serializing a TingFmDetailBean whose AlbumData is set would throw NotSerializableException.
     */
    public static  class AlbumBean implements Serializable{
        private String album_id;
        private String albumname;
        private String file_url;
        private String presentation;
        private String category_id;
        private String category_pid;
        private String anchor_name;

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getPresentation() {
            return presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_pid() {
            return category_pid;
        }

        public void setCategory_pid(String category_pid) {
            this.category_pid = category_pid;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }
    }

}

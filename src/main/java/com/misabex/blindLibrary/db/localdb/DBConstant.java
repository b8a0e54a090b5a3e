/*
 * Holds the column names and SQL text for the download and search history tables, used as strings
 * passed to DBManager. Queries ending in "?" take one value bound by DBManager.find's
 * select_condition. Strings ending in "='" are left open and need the caller to append a value and
 * close the quote.
 */
package com.misabex.blindLibrary.db.localdb;

public class DBConstant {

    /** 下载数据库 表字段 **/
    public static final String PROGRESS = "PROGRESS";//下载进度
    public static final String STATE = "STATE";//下载状态
    public static final String SYS_ID = "SYS_ID";
    public static final String IMG_URL = "IMG_URL";
    public static final String TITLE = "TITLE";
    public static final String AUTHOR = "AUTHOR";
    public static final String CHAPTERS = "CHAPTERS";//书籍章节数
    public static final String RESTYPE = "RESTYPE";//书籍类型
    public static final String CHAPTER_ID = "CHAPTER_ID";
    public static final String CHAPTER_NAME = "CHAPTER_NAME";
    public static final String DOWNLOADURL = "DOWNLOADURL";//下载地址
    public static final String LOCALFILEPATH = "LOCALFILEPATH";//本地文件路径
    public static final String APPSIZE = "APPSIZE";//当前章节下载总大小
    public static final String CURRENTSIZE = "CURRENTSIZE";//当前章节已下载大小
    public static final String UPDATE_TIME = "UPDATE_TIME";
    public static final String SEARCHE_WORD = "SEARCHE_WORD";


    /** SQL语句 **/
    public static final String SELECT_TB_DOWNLOADRESOURCE = "SELECT "+ SYS_ID +","+IMG_URL +","
            + TITLE+","+AUTHOR+","+CHAPTERS+","+STATE+","+RESTYPE+" FROM TB_DOWNLOADRESOURCE WHERE STATE=1";
    /**
     * Same columns as the previous query, but for the one resource whose SYS_ID is bound to "?".
     */
    public static final String SELECT_TB_DOWNLOADRESOURCE_WITH_SYSID = "SELECT "+ SYS_ID +","+IMG_URL +","
            + TITLE+","+AUTHOR+","+CHAPTERS+","+STATE+","+RESTYPE+" FROM TB_DOWNLOADRESOURCE WHERE SYS_ID=?";
    /**
     * Lists every chapter row of one resource in any state.
     */
    public static final String SELECT_TB_DOWNLOADCHAPTER_ALL = "SELECT "+ SYS_ID +","+CHAPTER_ID+","
            +CHAPTER_NAME+","+PROGRESS+","+DOWNLOADURL+","+STATE+","+LOCALFILEPATH+","+TITLE + " FROM TB_DOWNLOADCHAPTER WHERE SYS_ID=?";

    /**
     * Lists chapters not yet finished (STATE other than 4) across all resources, grouped by
     * SYS_ID, and includes the size columns used to show progress.
     */
    public static final String SELECT_TB_DOWNLOADING = "SELECT "+ SYS_ID +","+CHAPTER_ID+","
            +CHAPTER_NAME+","+PROGRESS+","+DOWNLOADURL+","+STATE+","+LOCALFILEPATH+","+TITLE+","+APPSIZE+","+CURRENTSIZE + " FROM TB_DOWNLOADCHAPTER WHERE STATE<>4 ORDER BY SYS_ID";
    /**
     * Lists only the finished chapters of one resource, in CHAPTER_ID order.
     */
    public static final String SELECT_TB_DOWNLOADCHAPTER_WITH_SYSID = "SELECT "+ SYS_ID +","+CHAPTER_ID+","
            +CHAPTER_NAME+","+PROGRESS+","+DOWNLOADURL+","+STATE+","+LOCALFILEPATH+","+TITLE + " FROM TB_DOWNLOADCHAPTER WHERE STATE=4 AND SYS_ID=? ORDER BY CHAPTER_ID";
    /**
     * Has the same columns as SELECT_TB_DOWNLOADING, but the SYS_ID value is appended to the text
     * instead of being bound.
     */
    public static final String SELECT_TB_DOWNLOADCHAPTER_DATA_INFO = "SELECT "+ SYS_ID +","+CHAPTER_ID+","
            +CHAPTER_NAME+","+PROGRESS+","+DOWNLOADURL+","+STATE+","+LOCALFILEPATH+","+TITLE+","+APPSIZE+","+CURRENTSIZE + " FROM TB_DOWNLOADCHAPTER WHERE SYS_ID='";
    public static final String SELECT_TB_SEARCHHISTORY = "SELECT "+ SEARCHE_WORD +","+UPDATE_TIME +" FROM TB_SEARCHHISTORY ORDER BY UPDATE_TIME DESC";//seach 根据搜索时间的先后顺序排序（后搜索的先显示）


    /**
     * Reads only the STATE column for the SYS_ID appended by the caller.
     */
    public static final String SELECT_TB_DONWLOADING_STATE = "SELECT "+ STATE + " FROM TB_DOWNLOADCHAPTER WHERE SYS_ID='";
    /**
     * Each run sets the resource to STATE 1 and raises its CHAPTERS by one; for example, three
     * runs take CHAPTERS from 0 to 3.
     */
    public static final String UPDATE_TB_DOWNLOADRESOURCE_CHAPTERS = "UPDATE TB_DOWNLOADRESOURCE SET STATE=1,CHAPTERS=CHAPTERS+1 WHERE SYS_ID='";
    /**
     * Resets the resource to STATE 0 with a chapter count of 0.
     */
    public static final String UPDATE_TB_DOWNLOADRESOURCE = "UPDATE TB_DOWNLOADRESOURCE SET STATE=0,CHAPTERS=0 WHERE SYS_ID='";
    public static final String UPDATE_TB_DOWNLOADCHAPTER_STATE_DONE = "UPDATE TB_DOWNLOADCHAPTER SET STATE=4 WHERE SYS_ID='";
    /**
     * Has no SYS_ID suffix, so it sets every unfinished chapter of every resource to STATE 2.
     */
    public static final String UPDATE_TB_DOWNLOADCHAPTER_STATE_PAUSE = "UPDATE TB_DOWNLOADCHAPTER SET STATE=2 WHERE STATE<>4";
    //STATE: 0)取消下载（下载列表中不显示） 1)等待下载 2）已暂停 3)已下载 4）下载完成
    public static final String DELETE_TB_DOWNLOADCHAPTER_ALL_DOWNLOADING = "DELETE FROM TB_DOWNLOADCHAPTER WHERE STATE<>4";
    /**
     * Removes only the finished chapters of the resource whose id is appended.
     */
    public static final String DELETE_TB_DOWNLOADCHAPTER_WITH_SYSID = "DELETE FROM TB_DOWNLOADCHAPTER WHERE STATE=4 AND SYS_ID='";
    /**
     * The text stops after SYS_ID=', so the caller supplies the id and any further condition.
     */
    public static final String DELETE_TB_DOWNLOADCHAPTER_WITH_SYSID_AND_CHAPTERID = "DELETE FROM TB_DOWNLOADCHAPTER WHERE SYS_ID='";
    public static final String DELETE_TB_SEARCHHISTORY_ALL = "DELETE FROM TB_SEARCHHISTORY";//删除搜记录
    public static final String DELETE_TB_SEARCHHISTORY_FOR_SEARCHWORD = "DELETE FROM TB_SEARCHHISTORY WHERE SEARCHE_WORD='";//删除搜记录中一条指定关键词

}

/*
 * Reads and writes the resource and chapter download tables through the DBManager singleton,
 * either building each SQL string by hand or passing one bound value to find. Chapters move
 * through the STATE column: updateDownloadChapterForStateToDone writes 4, which the
 * finished-chapter queries select; updateDownloadChapterForStateToPause writes 2 to every other
 * row; and the in-progress queries take STATE<>4. A resource row starts with STATE 0 and CHAPTERS
 * 0 from insertResource, and the updateDownloadResource overloads reset or advance that counter.
 * Write methods catch and log exceptions instead of throwing, and readers return empty lists,
 * null, false or -2 when nothing is found.
 */
package com.misabex.blindLibrary.db.localdb;

import android.database.Cursor;

import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDBTools {

    // Doubles single quotes so a value can be placed inside a quoted SQL literal; null stays null.
    private static String escapeSql(String value)
    {
        // For example it's becomes it''s, which SQLite reads back as it's inside single quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Lists resources whose STATE is 1, the value the two-argument updateDownloadResource writes;
     * each row is copied column by column into a DownLoadResource.
     */
    public static List<DownLoadResource> getDownloadedList()
    {
        List<DownLoadResource> downLoadResources = new ArrayList<>();
        Cursor c=DBManager.getInstance().find("SELECT SYS_ID,IMG_URL,TITLE,AUTHOR,CHAPTERS,STATE,RESTYPE FROM TB_DOWNLOADRESOURCE WHERE STATE=1","");
        if(c!=null)
        {
            // The do/while reads the current row before calling moveToNext, so it relies on find
            // returning null when there are no rows and otherwise a cursor already on its first
            // row.
            do {
                // getColumnIndex checks only that a SYS_ID column exists in the result, not the
                // row's value, so every row of this query passes.
                if(c.getColumnIndex("SYS_ID")!=-1)
                {
                    DownLoadResource downLoadResource = new DownLoadResource();
                    downLoadResource.setSysId(c.getString(c.getColumnIndex("SYS_ID")));
                    downLoadResource.setState(c.getInt(c.getColumnIndex("STATE")));
                    downLoadResource.setChapters(c.getInt(c.getColumnIndex("CHAPTERS")));
                    downLoadResource.setTitle(c.getString(c.getColumnIndex("TITLE")));
                    downLoadResource.setAuthor(c.getString(c.getColumnIndex("AUTHOR")));
                    downLoadResource.setImgUrl(c.getString(c.getColumnIndex("IMG_URL")));
                    downLoadResource.setResType(c.getInt(c.getColumnIndex("RESTYPE")));
                    downLoadResources.add(downLoadResource);
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("DownloadDBTools获取已完成列表","未查询到数据！");
        }
        return downLoadResources;
    }

    /**
     * Returns the finished chapters (STATE 4) of one resource, sorted by CHAPTER_ID as text, so
     * for example an id of 10 sorts before an id of 2.
     */
    public static List<DownLoadChapter> getDownloadedChapterWithSysId(String sysid)
    {
        List<DownLoadChapter> downLoadChapters = new ArrayList<>();
        // Here the id is bound to the ? placeholder rather than spliced into the SQL, so it does
        // not go through escapeSql.
        Cursor c=DBManager.getInstance().find("SELECT SYS_ID,CHAPTER_ID,CHAPTER_NAME,PROGRESS,DOWNLOADURL,STATE,LOCALFILEPATH,TITLE FROM TB_DOWNLOADCHAPTER WHERE STATE=4 AND SYS_ID=? ORDER BY CHAPTER_ID",sysid);
        if(c!=null)
        {
            do {
                if(c.getColumnIndex("SYS_ID")!=-1) {
                    DownLoadChapter downLoadChapter=new DownLoadChapter();
                    downLoadChapter.setSysId(c.getString(c.getColumnIndex("SYS_ID")));
                    downLoadChapter.setState(c.getInt(c.getColumnIndex("STATE")));
                    downLoadChapter.setProgress(c.getInt(c.getColumnIndex("PROGRESS")));
                    downLoadChapter.setChapterName(c.getString(c.getColumnIndex("CHAPTER_NAME")));
                    downLoadChapter.setDownloadUrl(c.getString(c.getColumnIndex("DOWNLOADURL")));
                    downLoadChapter.setLocalFilePath(c.getString(c.getColumnIndex("LOCALFILEPATH")));
                    downLoadChapter.setChapterId(c.getString(c.getColumnIndex("CHAPTER_ID")));
                    downLoadChapter.setTitle(c.getString(c.getColumnIndex("TITLE")));
                    downLoadChapters.add(downLoadChapter);
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("DownloadDBTools获取已完成章节","未查询到数据！");
        }
        return downLoadChapters;
    }

    /**
     * Removes only the finished chapter rows of one resource; its unfinished rows and its resource
     * row stay.
     */
    public static void deleteDownloadChapterWithSysId(String sysid)
    {
        // The id is spliced into the SQL text, so it must pass through escapeSql to keep the
        // quoted literal intact.
        String sql = "DELETE FROM TB_DOWNLOADCHAPTER WHERE STATE=4 AND SYS_ID='"+escapeSql(sysid)+"'";
        try{
            DBManager.getInstance().delete(sql);
        } catch (Exception e){
            LogUtils.e("delete ChapterWithSysId","删除数据出错！");
        }
    }

    /**
     * Removes every row that matches both ids, whatever its state; because the chapter table has
     * no primary key, all duplicates go at once.
     */
    public static void deleteChapterWithSysIdAndChapterId(String sysid,String chapterid)
    {
        String sql = "DELETE FROM TB_DOWNLOADCHAPTER WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"'";
        try{
            DBManager.getInstance().delete(sql);
        } catch (Exception e){
            LogUtils.e("delete Chapter","删除数据出错！");
        }
    }

    /**
     * Resets a resource to STATE 0 and CHAPTERS 0, the same values insertResource stores.
     */
    public static void updateDownloadResource(String sysid)
    {
        String sql = "UPDATE TB_DOWNLOADRESOURCE SET STATE=0,CHAPTERS=0 WHERE SYS_ID='"+escapeSql(sysid)+"'";

        try {
            DBManager.getInstance().update(sql);
        } catch (Exception e) {
            LogUtils.e("update resource","更新数据出错！");
        }
    }

    /**
     * Marks the resource with STATE 1 and adds num to its CHAPTERS count. Both branches have the
     * same effect: for example, CHAPTERS 2 with num 3 becomes 5. num goes into the SQL as a plain
     * int literal.
     */
    public static void updateDownloadResource(String sysid,int num)
    {
        String sql;
        if(num==1)
            sql = "UPDATE TB_DOWNLOADRESOURCE SET STATE=1,CHAPTERS=CHAPTERS+1 WHERE SYS_ID='"+escapeSql(sysid)+"'";
        else
            sql = "UPDATE TB_DOWNLOADRESOURCE SET STATE=1,CHAPTERS=CHAPTERS+"+num+" WHERE SYS_ID='"+escapeSql(sysid)+"'";
        try {
            DBManager.getInstance().update(sql);
        } catch (Exception e) {
            LogUtils.e("update resource","更新数据出错！");
        }
    }

    /**
     * Marks one chapter as finished with STATE 4, which moves it out of the getDownloadingData and
     * getDownloadData results and into getDownloadedChapterWithSysId.
     */
    public static void updateDownloadChapterForStateToDone(String sysid, String chapterid)
    {
        String sql = "UPDATE TB_DOWNLOADCHAPTER SET STATE=4 WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"'";

        try {
            DBManager.getInstance().update(sql);
        } catch (Exception e) {
            LogUtils.e("update chapter state","更新数据出错！");
        }
    }

    /**
     * Sets STATE 2 on every unfinished chapter of every resource in one statement; finished rows
     * keep 4.
     */
    public static void updateDownloadChapterForStateToPause()
    {
        String sql = "UPDATE TB_DOWNLOADCHAPTER SET STATE=2 WHERE STATE<>4";

        try {
            DBManager.getInstance().update(sql);
        } catch (Exception e) {
            LogUtils.e("updateChapter ToPause","更新数据出错！");
        }
    }

    /**
     * Stores prog as given, with no range check; the value is logged after the update whether or
     * not the update succeeded.
     */
    public static void updateDownloadChapterForProgress(String sysid, String chapterid,int prog)
    {
        String sql="UPDATE TB_DOWNLOADCHAPTER SET PROGRESS="+prog+" WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"'";

        try {
            DBManager.getInstance().update(sql);
        } catch (Exception e) {
            LogUtils.e("update chapter progress","更新数据出错！");
        }
        LogUtils.e("update chapter progress", "progress =" + prog);
    }

    /**
     * Builds one INSERT with each text field quoted and escaped and each number unquoted; PROGRESS
     * always starts at 0. A null text field becomes the quoted word null rather than SQL NULL,
     * because Java string concatenation turns null into that text.
     */
    public static boolean insertChapter(DownLoadChapter downLoadChapter)
    {
        boolean result=false;
        try {
            String sql = "INSERT INTO TB_DOWNLOADCHAPTER(CHAPTER_ID,SYS_ID,CHAPTER_NAME,STATE,PROGRESS,DOWNLOADURL,LOCALFILEPATH,TITLE,APPSIZE,CURRENTSIZE) VALUES('"
                    + escapeSql(downLoadChapter.getChapterId()) + "','" + escapeSql(downLoadChapter.getSysId()) + "','" + escapeSql(downLoadChapter.getChapterName()) + "'," +
                    "" + downLoadChapter.getState() + ",0, '" + escapeSql(downLoadChapter.getDownloadUrl()) + "','" + escapeSql(downLoadChapter.getLocalFilePath()) + "'"
                    +",'" + escapeSql(downLoadChapter.getTitle()) + "'," + downLoadChapter.getAppSize() + ","+downLoadChapter.getCurrentSize()+")";
            // result is whatever DBManager.insert returns; an exception leaves it false, and the
            // outcome is logged either way.
            result = DBManager.getInstance().insert(sql);
        } catch (Exception e) {
            LogUtils.e("insertChapter","insertChapter 插入数据出错！");
        }
        if(result)
            LogUtils.e("insertChapter","insertChapter 插入数据成功！");
        else
            LogUtils.e("insertChapter","insertChapter 插入数据出错！");
        return result;
    }

    /**
     * Inserts a resource with CHAPTERS and STATE fixed at 0, whatever the object holds; SYS_ID is
     * the table's primary key, so a second insert with the same id cannot add a row.
     */
    public static boolean insertResource(DownLoadResource downLoadResource)
    {
        boolean result=false;
        try {
            String sql = "INSERT INTO TB_DOWNLOADRESOURCE(SYS_ID,IMG_URL,TITLE,AUTHOR,CHAPTERS,STATE,RESTYPE) VALUES('" + escapeSql(downLoadResource.getSysId()) + "','" +
                    escapeSql(downLoadResource.getImgUrl()) + "','" + escapeSql(downLoadResource.getTitle()) + "','" + escapeSql(downLoadResource.getAuthor()) + "',0,0,"+downLoadResource.getResType()+")";
            result = DBManager.getInstance().insert(sql);
        } catch (Exception e) {
            LogUtils.e("insertResource","insertResource 插入数据出错！");
        }
        if(result)
            LogUtils.e("insertResource","insertResource 插入数据成功！");
        else
            LogUtils.e("insertResource","insertResource 插入数据出错！");
        return result;
    }

    /**
     * Reports true when find returns a cursor exposing SYS_ID for this id; it never reads the row,
     * so the answer rests on find returning null when the id is absent.
     */
    public static boolean isDownloadResource(String sysid)
    {
        boolean result=false;
        Cursor c=DBManager.getInstance().find("SELECT SYS_ID,IMG_URL,TITLE,AUTHOR,CHAPTERS,STATE,RESTYPE FROM TB_DOWNLOADRESOURCE WHERE SYS_ID=?",sysid);
        if(c!=null)
        {
            if(c.getColumnIndex("SYS_ID")!=-1)
                result=true;
            c.close();
        }
        else
            LogUtils.e("isDownloadResource","未查询到数据！");
        return result;
    }

    /**
     * Groups the unfinished chapters into one DownLoadResource per SYS_ID, reading the same rows
     * and columns as getDownloadData.
     */
    public static List<DownLoadResource> getDownloadingData()
    {
        List<DownLoadResource> downLoadResource = new ArrayList<DownLoadResource>();
        List<DownLoadChapter> downLoadChapters = new ArrayList<>();
        Cursor c=DBManager.getInstance().find("SELECT SYS_ID,CHAPTER_ID,CHAPTER_NAME,PROGRESS,DOWNLOADURL,STATE,LOCALFILEPATH,TITLE,APPSIZE,CURRENTSIZE FROM TB_DOWNLOADCHAPTER WHERE STATE<>4 ORDER BY SYS_ID","");
        if(c!=null)
        {
            do {
                if(c.getColumnIndex("SYS_ID")!=-1) {
                    DownLoadChapter downLoadChapter=new DownLoadChapter();
                    downLoadChapter.setSysId(c.getString(c.getColumnIndex("SYS_ID")));
                    downLoadChapter.setState(c.getInt(c.getColumnIndex("STATE")));
                    downLoadChapter.setProgress(c.getInt(c.getColumnIndex("PROGRESS")));
                    downLoadChapter.setChapterName(c.getString(c.getColumnIndex("CHAPTER_NAME")));
                    downLoadChapter.setDownloadUrl(c.getString(c.getColumnIndex("DOWNLOADURL")));
                    downLoadChapter.setLocalFilePath(c.getString(c.getColumnIndex("LOCALFILEPATH")));
                    downLoadChapter.setChapterId(c.getString(c.getColumnIndex("CHAPTER_ID")));
                    downLoadChapter.setTitle(c.getString(c.getColumnIndex("TITLE")));
                    downLoadChapter.setAppSize(c.getInt(c.getColumnIndex("APPSIZE")));
                    downLoadChapter.setCurrentSize(c.getInt(c.getColumnIndex("CURRENTSIZE")));
                    downLoadChapters.add(downLoadChapter);
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("getDownloadingData","未查询到数据！");
        }

        // A chapter joins the last resource when their SYS_ID matches; otherwise it starts a new
        // resource. For SYS_IDs A, A, B the result is two resources: A with two chapters and B
        // with one.
        if(downLoadChapters.size()>0)
        {
            for (int i=0;i<downLoadChapters.size();i++)
            {
                DownLoadChapter downLoadChapter=downLoadChapters.get(i);
                String sysid=downLoadChapter.getSysId();
                if(i>0)
                {
                    // Only the most recently added resource is compared, so the ORDER BY SYS_ID in
                    // the query is what keeps all chapters of one resource in a single group.
                    if(sysid.equals(downLoadResource.get(downLoadResource.size()-1).getSysId()))
                    {
                        downLoadResource.get(downLoadResource.size()-1).getDownLoadChapters().add(downLoadChapter);
                    }
                    else
                    {
                        // A new group takes its SYS_ID and title from its first chapter; other
                        // resource fields such as author, cover and chapter count stay unset.
                        DownLoadResource downLoadResourceTemp=new DownLoadResource();
                        downLoadResourceTemp.setSysId(downLoadChapter.getSysId());
                        downLoadResourceTemp.setTitle(downLoadChapter.getTitle());
                        List<DownLoadChapter> downLoadChapters1=new ArrayList<DownLoadChapter>();
                        downLoadChapters1.add(downLoadChapter);
                        downLoadResourceTemp.setDownLoadChapters(downLoadChapters1);
                        downLoadResource.add(downLoadResourceTemp);
                    }
                }
                else
                {
                    // The first chapter (i == 0) always opens a group, because there is no earlier
                    // resource to compare against.
                    DownLoadResource downLoadResourceTemp2=new DownLoadResource();
                    downLoadResourceTemp2.setSysId(downLoadChapter.getSysId());
                    downLoadResourceTemp2.setTitle(downLoadChapter.getTitle());
                    List<DownLoadChapter> downLoadChapters2=new ArrayList<DownLoadChapter>();
                    downLoadChapters2.add(downLoadChapter);
                    downLoadResourceTemp2.setDownLoadChapters(downLoadChapters2);
                    downLoadResource.add(downLoadResourceTemp2);
                }
            }

        }
        return downLoadResource;
    }

    /**
     * Returns the same unfinished chapters as getDownloadingData as a flat list ordered by SYS_ID,
     * including APPSIZE and CURRENTSIZE.
     */
    public static List<DownLoadChapter> getDownloadData()
    {
        List<DownLoadChapter> downLoadChapters=new ArrayList<DownLoadChapter>();
        Cursor c=DBManager.getInstance().find("SELECT SYS_ID,CHAPTER_ID,CHAPTER_NAME,PROGRESS,DOWNLOADURL,STATE,LOCALFILEPATH,TITLE,APPSIZE,CURRENTSIZE FROM TB_DOWNLOADCHAPTER WHERE STATE<>4 ORDER BY SYS_ID","");
        if(c!=null)
        {
            do {
                if(c.getColumnIndex("SYS_ID")!=-1) {
                    DownLoadChapter downLoadChapter=new DownLoadChapter();
                    downLoadChapter.setSysId(c.getString(c.getColumnIndex("SYS_ID")));
                    downLoadChapter.setState(c.getInt(c.getColumnIndex("STATE")));
                    downLoadChapter.setProgress(c.getInt(c.getColumnIndex("PROGRESS")));
                    downLoadChapter.setChapterName(c.getString(c.getColumnIndex("CHAPTER_NAME")));
                    downLoadChapter.setDownloadUrl(c.getString(c.getColumnIndex("DOWNLOADURL")));
                    downLoadChapter.setLocalFilePath(c.getString(c.getColumnIndex("LOCALFILEPATH")));
                    downLoadChapter.setChapterId(c.getString(c.getColumnIndex("CHAPTER_ID")));
                    downLoadChapter.setTitle(c.getString(c.getColumnIndex("TITLE")));
                    downLoadChapter.setAppSize(c.getInt(c.getColumnIndex("APPSIZE")));
                    downLoadChapter.setCurrentSize(c.getInt(c.getColumnIndex("CURRENTSIZE")));
                    downLoadChapters.add(downLoadChapter);
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("getDownloadData","未查询到数据！");
        }
        return downLoadChapters;
    }

    /**
     * Returns the chapter's STATE, or -2 when find returns null; if duplicate rows match, the loop
     * keeps the state of the last row.
     */
    public static int getStateFromChapter(String sysid,String chapterid)
    {
        int state=-2;
        String sql="SELECT STATE FROM TB_DOWNLOADCHAPTER WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"'";
        Cursor c=DBManager.getInstance().find(sql,"");
        if(c!=null)
        {
            do {
                if(c.getColumnIndex("STATE")!=-1) {
                    state = c.getInt(c.getColumnIndex("STATE"));
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("getStateFromChapter","未查询到数据！");
        }
        return state;
    }

    /**
     * Builds the chapter from the last matching row and returns null when find returns null;
     * unlike getDownloadAllChapter, it also fills APPSIZE and CURRENTSIZE.
     */
    public static DownLoadChapter getChapterDataInfo(String sysid,String chapterid)
    {
        DownLoadChapter downLoadChapter=null;
        String sql="SELECT SYS_ID,CHAPTER_ID,CHAPTER_NAME,PROGRESS,DOWNLOADURL,STATE,LOCALFILEPATH,TITLE,APPSIZE,CURRENTSIZE FROM TB_DOWNLOADCHAPTER WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"'";
        Cursor c=DBManager.getInstance().find(sql,"");
        if(c!=null)
        {
            do {
                if(c.getColumnIndex("SYS_ID")!=-1) {
                    downLoadChapter=new DownLoadChapter();

                    downLoadChapter.setSysId(c.getString(c.getColumnIndex("SYS_ID")));
                    downLoadChapter.setState(c.getInt(c.getColumnIndex("STATE")));
                    downLoadChapter.setProgress(c.getInt(c.getColumnIndex("PROGRESS")));
                    downLoadChapter.setChapterName(c.getString(c.getColumnIndex("CHAPTER_NAME")));
                    downLoadChapter.setDownloadUrl(c.getString(c.getColumnIndex("DOWNLOADURL")));
                    downLoadChapter.setLocalFilePath(c.getString(c.getColumnIndex("LOCALFILEPATH")));
                    downLoadChapter.setChapterId(c.getString(c.getColumnIndex("CHAPTER_ID")));
                    downLoadChapter.setTitle(c.getString(c.getColumnIndex("TITLE")));
                    downLoadChapter.setAppSize(c.getInt(c.getColumnIndex("APPSIZE")));
                    downLoadChapter.setCurrentSize(c.getInt(c.getColumnIndex("CURRENTSIZE")));
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("getDownloadData","未查询到数据！");
        }
        return downLoadChapter;
    }

    /**
     * Clears the unfinished chapters of every resource and keeps the finished rows (STATE 4).
     */
    public static void deleteDownloadChapter()
    {
        try{
            DBManager.getInstance().delete("DELETE FROM TB_DOWNLOADCHAPTER WHERE STATE<>4");
        } catch (Exception e){
            LogUtils.e("delete Chapter","删除数据出错！");
        }
    }

    /**
     * Writes any state value unchecked; the trailing semicolon only ends the single statement.
     */
    public static void updateDownloadingChapterState(String sysid,String chapterid,int state)
    {
        String sql = "UPDATE TB_DOWNLOADCHAPTER SET STATE="+state+" WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"';";
        try{
            DBManager.getInstance().update(sql);
        } catch (Exception e){
            LogUtils.e("update ChapterState","更新数据出错！");
        }
    }

    /**
     * appSize is a long while the column is declared INT; SQLite stores integers of up to eight
     * bytes in such a column.
     */
    public static void updateDownloadingChapterAppSize(String sysid, String chapterid,long appSize)
    {
        String sql = "UPDATE TB_DOWNLOADCHAPTER SET APPSIZE="+appSize+" WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"';";
        try{
            DBManager.getInstance().update(sql);
        } catch (Exception e){
            LogUtils.e("update ChapterAppSize","更新数据出错！");
        }
    }

    /**
     * Restarts a chapter: it sets the given state and zeroes CURRENTSIZE and PROGRESS, then lowers
     * the resource's CHAPTERS by one, for example from 5 to 4. The two updates run as separate
     * calls, so an exception in the first skips the second.
     */
    public static void redownloadChapter(String sysid,String chapterid,int state)
    {
        String sql = "UPDATE TB_DOWNLOADCHAPTER SET STATE="+state+",CURRENTSIZE=0,PROGRESS=0 WHERE SYS_ID='"+escapeSql(sysid)+"' AND CHAPTER_ID='"+escapeSql(chapterid)+"';";
        String sql2 = "UPDATE TB_DOWNLOADRESOURCE SET CHAPTERS=CHAPTERS-1 WHERE SYS_ID='"+escapeSql(sysid)+"';";
        try{
            DBManager.getInstance().update(sql);
            DBManager.getInstance().update(sql2);
        } catch (Exception e){
            LogUtils.e("update ChapterState","更新数据出错！");
        }
    }

    /**
     * Returns every chapter of one resource in any state, in whatever order SQLite yields since
     * there is no ORDER BY, and without APPSIZE or CURRENTSIZE.
     */
    public static List<DownLoadChapter> getDownloadAllChapter(String sysid)
    {
        List<DownLoadChapter> downLoadChapters=new ArrayList<DownLoadChapter>();
        Cursor c=DBManager.getInstance().find("SELECT SYS_ID,CHAPTER_ID,CHAPTER_NAME,PROGRESS,DOWNLOADURL,STATE,LOCALFILEPATH,TITLE FROM TB_DOWNLOADCHAPTER WHERE SYS_ID=?",sysid);
        if(c!=null)
        {
            do {
                if(c.getColumnIndex("SYS_ID")!=-1) {
                    DownLoadChapter downLoadChapter=new DownLoadChapter();
                    downLoadChapter.setSysId(c.getString(c.getColumnIndex("SYS_ID")));
                    downLoadChapter.setState(c.getInt(c.getColumnIndex("STATE")));
                    downLoadChapter.setProgress(c.getInt(c.getColumnIndex("PROGRESS")));
                    downLoadChapter.setChapterName(c.getString(c.getColumnIndex("CHAPTER_NAME")));
                    downLoadChapter.setDownloadUrl(c.getString(c.getColumnIndex("DOWNLOADURL")));
                    downLoadChapter.setLocalFilePath(c.getString(c.getColumnIndex("LOCALFILEPATH")));
                    downLoadChapter.setChapterId(c.getString(c.getColumnIndex("CHAPTER_ID")));
                    downLoadChapter.setTitle(c.getString(c.getColumnIndex("TITLE")));
                    downLoadChapters.add(downLoadChapter);
                }
            }while (c.moveToNext());
            c.close();
        } else {
            LogUtils.e("DownloadDBTools获取全部章节","未查询到数据！");
        }
        return downLoadChapters;
    }

}

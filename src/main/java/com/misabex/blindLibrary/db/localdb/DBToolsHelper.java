/*
 * Defines the local SQLite schema through the platform open helper: when the database file is
 * first created, onCreate runs three CREATE TABLE statements in order, and onUpgrade leaves
 * existing tables as they are when the version changes. The SQL in DownloadDBTools uses these
 * table and column names.
 */
package com.misabex.blindLibrary.db.localdb;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misabex.blindLibrary.utils.LogUtils;

public class DBToolsHelper extends SQLiteOpenHelper {
    private static final String TAG = "DBToolsHelper";
    public DBToolsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An SQLException skips the statements after it and is only logged, not rethrown, so
        // onCreate returns normally either way.
        try {
            LogUtils.i(TAG,"create Database table TB_SearchHistory------------->");

            db.execSQL("CREATE TABLE TB_SEARCHHISTORY (SEARCHE_WORD VARCHAR(200) PRIMARY KEY,UPDATE_TIME BIGINT)");

            LogUtils.i(TAG,"create Database table TB_DownloadResource------------->");

            db.execSQL("CREATE TABLE TB_DOWNLOADRESOURCE (SYS_ID VARCHAR(200)  PRIMARY KEY ,IMG_URL VARCHAR(1000)," +
                    "TITLE TEXT, AUTHOR VARCHAR(300),CHAPTERS INT, STATE INT,RESTYPE INT )");

            LogUtils.i(TAG,"create Database table TB_DownloadChapter------------->");

            // TB_DOWNLOADCHAPTER has no primary key, so the same SYS_ID and CHAPTER_ID pair can be
            // stored more than once; a chapter is tied to its resource only by matching SYS_ID
            // text.
            db.execSQL("CREATE TABLE TB_DOWNLOADCHAPTER (CHAPTER_ID VARCHAR(200) ,SYS_ID VARCHAR(200), " +
                    "CHAPTER_NAME VARCHAR(300), STATE INT, PROGRESS INT, DOWNLOADURL VARCHAR(1000),LOCALFILEPATH VARCHAR(1000),TITLE TEXT,APPSIZE INT,CURRENTSIZE INT )");

        } catch (SQLException e) {
            LogUtils.e(TAG, "创建数据库出问题！" + e.getMessage());
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

/*
 * Keeps a single shared SQLite connection behind a lazily created singleton. initDB must create
 * the helper before getDB can open the connection. Writes run one statement inside a transaction
 * and then close the connection. The next call reopens it if the field is still set. find returns
 * an open cursor only when rows exist, and returns null otherwise.
 */
package com.misabex.blindLibrary.db.localdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.misabex.blindLibrary.utils.LogUtils;

public class DBManager {

    private static DBManager dbManager;
    private DBToolsHelper dbToolsHelper;// 数据库操作辅助类对象
    /**
     * Set only by getDB; it is null until the first getDB call and after clearDB.
     */
    private SQLiteDatabase db;// 数据库连接对象

    /**
     * Keeps the last cursor made by find; the cursor that find returns is left open for the
     * caller.
     */
    private Cursor cursor;

    private DBManager() {
    }

    /**
     * 获得本类的对象
     */
    public static DBManager getInstance() {
        if(dbManager == null) {
            dbManager = new DBManager();
        }
        return dbManager;
    }

    /**
     * Needs initDB first, because dbToolsHelper is null until then.
     */
    public void getDB() {
        db = dbToolsHelper.getReadableDatabase();
    }

    /**
     * 初始化数据库
     */
    public void initDB(Context context, String dbName) {
        if(dbToolsHelper == null) {
            // Creates the helper only once, with database version 1; later calls keep the first
            // context and name.
            dbToolsHelper = new DBToolsHelper(context, dbName, null, 1);
        }
    }

    /**数据库插入
     * @param sql 表达式
     */
    public synchronized boolean insert(String sql) throws SQLException {
        // Reopens a closed connection, but a db that was never opened stays null, so the method
        // returns false.
        if (db != null && !db.isOpen()) {
            LogUtils.e("DBManager==","数据库关==true ,调用 DBManager.getInstance().getDB();获得DB");
            DBManager.getInstance().getDB();
        }
        if(db == null) {
            return false;
        }

        try {
            db.beginTransaction();
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e("DB insert", ""+e.toString());
            // A failed statement returns false, and endTransaction in finally rolls the
            // transaction back; closeDB below is skipped.
            return false;
        } finally {
            db.endTransaction();
        }
        // Closes the connection after each successful write; the check at the top reopens it on
        // the next call.
        DBManager.getInstance().closeDB();
        return true;
    }

    /**数据库删除
     * @param sql 表达式
     */
    public synchronized void delete(String sql) throws SQLException {
        if (db != null && !db.isOpen()) {
            LogUtils.e("DBManager==","数据库关==true ,调用 DBManager.getInstance().getDB();获得DB");
            DBManager.getInstance().getDB();
        }
        if(db == null) {
            return;
        }
        try {
            db.beginTransaction();
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e("DB delete", ""+e.toString());
            // Unlike insert, delete and update rethrow the error after logging it.
            throw e;
        } finally {
            db.endTransaction();
        }
        DBManager.getInstance().closeDB();
    }

    /**
     * 数据库更新
     * @param sql 表达式
     */
    public synchronized void update(String sql) throws SQLException {
        if (db != null && !db.isOpen()) {
            LogUtils.e("DBManager==","数据库关==true ,调用 DBManager.getInstance().getDB();获得DB");
            DBManager.getInstance().getDB();
        }
        if(db == null) {
            return;
        }
        try {
            db.beginTransaction();
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e("DB update", ""+e.toString());
            throw e;
        } finally {
            db.endTransaction();
        }
        DBManager.getInstance().closeDB();
    }

    /**
     * 数据库查询
     * @param sql 表达式
     */
    public synchronized Cursor find(String sql, String select_condition) {
        if (db != null && !db.isOpen()) {
            LogUtils.e("DBManager==","数据库关==true ,调用 DBManager.getInstance().getDB();获得DB");
            DBManager.getInstance().getDB();
        }
        if(db == null) {
            return null;
        }

        try {
            db.beginTransaction();
            // A non-empty condition is bound to the single "?" in the SQL; null or "" runs the SQL
            // with no arguments.
            if(select_condition != null && !"".equals(select_condition)) {
                String[] selection = {select_condition};
                cursor = db.rawQuery(sql, selection);
            } else {
                cursor = db.rawQuery(sql, null);
            }
            // On a hit, returns the cursor on its first row without closing the connection.
            if(cursor.moveToFirst()) {
                db.setTransactionSuccessful();
                return cursor;
            } else {
                // With no rows, the cursor is closed and the method falls through to close the
                // connection and return null. Null can mean no rows, no connection, or an error.
                if(cursor != null) {
                    cursor.close();
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e("DB update", ""+e.toString());
        } finally {
            db.endTransaction();
        }
        DBManager.getInstance().closeDB();
        return null;
    }

    /**
     * Closes only an open connection and keeps the reference, so the reopen check in each method
     * can use it.
     */
    public void closeDB() {
        if(this.db != null) {
            if(db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * Drops both references, so initDB and getDB must run again before any further call works.
     */
    public void clearDB() {

        this.dbToolsHelper = null;
        this.db = null;

    }

}

/*
 * Opens the app1000.db SQLite database through OrmLite as one process-wide instance and hands out
 * DAOs for entity classes. getDBHelper builds the instance from App.instance on first use and
 * opens the writable database at once, so the file exists before any DAO call. getDao records each
 * DAO in daoMap under the entity's simple class name, and close empties that map and sets it to
 * null after closing the connection.
 */
package com.dordarex.duanxinfu.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.util.Logger;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库app1000.db管理者
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "app1000.db";
    /**
     * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade with the old and
     * new numbers.
     */
    private static final int DATABASE_VERSION = 1006;

    private static DBHelper instance;
    /**
     * Keyed by getSimpleName(), so two entity classes with the same simple name in different
     * packages share one entry.
     */
    private Map<String, Dao<Serializable, Integer>> daoMap = new HashMap();

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }



    /**
     * Double-checked locking: the outer null test skips the lock once the helper is built, and the
     * inner one stops two threads that both saw null from each creating a helper.
     */
    public static DBHelper getDBHelper() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(App.instance);
                    instance.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 清空表
     * @param c 数据类
     * @return 影响条数
     */
    public int clearTable( Class c){
        // Returns -1 when c is null or clearing throws, otherwise the row count that TableUtils
        // reports.
        int num = -1;
        if(c!=null){
            try {
                num = TableUtils.clearTable(getConnectionSource(),c);
            } catch (SQLException e) {
                Logger.logError("清空表"+c.getSimpleName()+"失败", e);
            }
        }
        return num;
    }

    /**
     * Empty body, so opening a new database file creates no tables from this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
    }

    /**
     * Also empty, so a raised DATABASE_VERSION changes no table here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    @Override
    public void close() {
        super.close();

        if (daoMap != null) {
            for (Map.Entry<String, Dao<Serializable, Integer>> entry : daoMap
                    .entrySet()) {
                entry.setValue(null);
            }

            daoMap.clear();
        }
        daoMap = null;
    }


    @SuppressWarnings("unchecked")
    @Override
    public synchronized Dao getDao(Class c) throws SQLException {

        Dao dao = null;
        String className = c.getSimpleName();

        if (daoMap.containsKey(className)) {

            // This branch and the one below both call super.getDao, so every call fetches the DAO
            // from OrmLite and overwrites the map entry.
            dao = super.getDao(c);

            daoMap.put(className, dao);
        }

        if (dao == null) {
            dao = super.getDao(c);
            daoMap.put(className, dao);
        }

        return dao;
    }


    @Override
    public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(
            Class<T> type) {
        return super.getRuntimeExceptionDao(type);
    }
}

/*
 * Opens the local SQLite file through ORMLite and owns the schema of its single ClassifyInfo
 * table.
 */
package com.raltetix.news.yuhangrb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.raltetix.news.yuhangrb.data.ClassifyInfo;

import java.sql.SQLException;

/**
 * 本地数据库：分类表 ClassifyInfo
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "yuhangrb.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops and recreates the
     * table and loses its stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ClassifyInfo.class);
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked because the overridden hooks cannot declare
            // SQLException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes ORMLite ignore drop errors, so a missing table does not stop the
            // rebuild.
            TableUtils.dropTable(connectionSource, ClassifyInfo.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}

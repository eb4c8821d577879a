/*
 * Wraps an ORMLite DAO for ClassifyInfo taken from the helper; the constructor throws SQLException
 * if the DAO cannot be made.
 */
package com.raltetix.news.yuhangrb.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.raltetix.news.yuhangrb.data.ClassifyInfo;
import com.raltetix.news.yuhangrb.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * 分类表的查询
 */
public class ClassifyDao {
    private final Dao<ClassifyInfo, Long> dao;

    public ClassifyDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(ClassifyInfo.class);
    }

    /** The rows of a column, at most limit of them (-1: all). */
    public List<ClassifyInfo> queryClassifyList(long columnId, int limit) throws SQLException {
        QueryBuilder<ClassifyInfo, Long> builder = dao.queryBuilder();
        // SelectArg binds the column id as a query parameter instead of writing it into the SQL
        // text.
        builder.where().eq("columnId", new SelectArg(columnId));
        // Zero is a real limit that returns no rows. Any negative value, not only -1, means no
        // limit.
        if (limit >= 0) {
            builder.limit((long) limit);
        }
        return builder.query();
    }
}

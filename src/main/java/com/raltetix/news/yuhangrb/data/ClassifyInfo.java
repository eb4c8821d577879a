/*
 * ORMLite row for the ClassifyInfo table, keyed by id. columnId is the field ClassifyDao filters
 * on and has no accessor here.
 */
package com.raltetix.news.yuhangrb.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 分类：栏目（columnId）下的一项
 */
@DatabaseTable(tableName = "ClassifyInfo")
public class ClassifyInfo {
    @DatabaseField(id = true)
    private long id;
    @DatabaseField
    private String name;
    @DatabaseField
    private long columnId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Serializable holder for a pushed article, passed whole through an Intent extra. Only the URL and
 * title have getters, so type and id are write-only here.
 */
package com.raltetix.news.yuhangrb.data;

import java.io.Serializable;

/**
 * 推送的文章：地址、类型、标题和编号
 */
public class Article implements Serializable {
    private String Url;
    private int Type;
    private String Title;
    private long Id;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setId(long id) {
        Id = id;
    }
}

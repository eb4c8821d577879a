/*
 * XStream-mapped Serializable bean that is read-only from outside. With no setters or constructor,
 * its fields keep Java defaults unless deserialization fills them.
 */
package com.raltetix.news.yuhangrb.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 推送的新闻内容（XML）：类型 1 为文字新闻，2 为图集
 */
@XStreamAlias("NewsContent")
public class NewsContent implements Serializable {
    private int NewsType;
    private String Title;
    private String Content;

    public int getNewsType() {
        return NewsType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}

/*
 * Write-only paging request bean. Callers set each field through its setter, and the class has no
 * getters and no defaults beyond Java's zero values.
 */
package com.raltetix.news.yuhangrb.tcparam;

/**
 * 分类商品请求参数
 */
public class GetSHfoodParam {
    private long NewsPaperCodeIdx;
    private int ClassifyID;
    private int CityID;
    private int Page;
    private int PageSize;

    public void setNewsPaperCodeIdx(long newsPaperCodeIdx) {
        NewsPaperCodeIdx = newsPaperCodeIdx;
    }

    public void setClassifyID(int classifyID) {
        ClassifyID = classifyID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public void setPage(int page) {
        Page = page;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}

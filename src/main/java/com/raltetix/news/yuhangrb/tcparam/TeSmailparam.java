/*
 * Request parameters for a page of a subject's products, written through setters only, with the
 * newspaper code index held as a long and the rest as ints.
 */
package com.raltetix.news.yuhangrb.tcparam;

/**
 * 专题商品请求参数
 */
public class TeSmailparam {
    private long NewsPaperCodeIdx;
    private int Page;
    private int PageSize;
    private int SubId;

    public void setNewsPaperCodeIdx(long newsPaperCodeIdx) {
        NewsPaperCodeIdx = newsPaperCodeIdx;
    }

    public void setPage(int page) {
        Page = page;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSubId(int subId) {
        SubId = subId;
    }
}

/*
 * Request parameters for a page of rush-sale products (group index, page number, page size and
 * GrapType), written through setters only, since the class has no getters.
 */
package com.raltetix.news.yuhangrb.tcparam;

/**
 * 抢购商品请求参数：GrapType 是抢购类别
 */
public class QiangCityParam {
    private int NewspaperGroupIdx;
    private int Page;
    private int PageSize;
    private int GrapType;

    public void setNewspaperGroupIdx(int newspaperGroupIdx) {
        NewspaperGroupIdx = newspaperGroupIdx;
    }

    public void setPage(int page) {
        Page = page;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setGrapType(int grapType) {
        GrapType = grapType;
    }
}

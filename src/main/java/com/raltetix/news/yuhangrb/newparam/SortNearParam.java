/*
 * Write-only bean holding three int filters; no getters, so nothing in this class reads them back.
 */
package com.raltetix.news.yuhangrb.newparam;

/**
 * 分类查询参数
 */
public class SortNearParam {
    private int MenuTypeInClassify;
    private int NewsPaperCodeIdx;
    private int CityID;

    public void setMenuTypeInClassify(int menuTypeInClassify) {
        MenuTypeInClassify = menuTypeInClassify;
    }

    public void setNewsPaperCodeIdx(int newsPaperCodeIdx) {
        NewsPaperCodeIdx = newsPaperCodeIdx;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }
}

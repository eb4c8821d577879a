/*
 * Getter-only version reply bean. An absent list stays null, which LoadingActivity checks before
 * reading TypeId, Ver, Info and Url from each entry.
 */
package com.raltetix.news.yuhangrb.net.data;

import java.util.List;

/**
 * 版本列表：TypeId 2 是 Android
 */
public class GetProVerResult {
    private List<Ver> VerList;

    public List<Ver> getVerList() {
        return VerList;
    }

    public static class Ver {
        private int TypeId;
        private String Ver;
        private String Info;
        private String Url;

        public int getTypeId() {
            return TypeId;
        }

        public String getVer() {
            return Ver;
        }

        public String getInfo() {
            return Info;
        }

        public String getUrl() {
            return Url;
        }
    }
}

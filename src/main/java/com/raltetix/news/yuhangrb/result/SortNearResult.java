/*
 * Nested reply bean for the sort query. The inner list starts empty rather than null unless
 * deserialization replaces it, while the outer Data may still be null.
 */
package com.raltetix.news.yuhangrb.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类查询结果：Data.Data 是分类（Idx、Name）
 */
public class SortNearResult {
    private Data Data;

    public Data getData() {
        return Data;
    }

    public static class Data {
        private List<SortData> Data = new ArrayList<SortData>();

        public List<SortData> getData() {
            return Data;
        }

        public static class SortData {
            private int Idx;
            private String Name;

            public int getIdx() {
                return Idx;
            }

            public String getName() {
                return Name;
            }

            @Override
            public String toString() {
                // Joins index and name with a space; for example, 3 and "Food" give "3 Food".
                return Idx + " " + Name;
            }
        }
    }
}

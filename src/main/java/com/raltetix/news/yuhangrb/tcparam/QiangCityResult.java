/*
 * Response for a page of rush-sale products: a Code and a Data whose GrapProducts list holds
 * qiangCity entries. Each entry inherits every product field, getter and the id-and-title toString
 * of TeSmailResult's tesmailgirdview, and adds a merchant index, merchant name and ExitCount.
 */
package com.raltetix.news.yuhangrb.tcparam;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购商品结果：Data.GrapProducts 是一页商品
 */
public class QiangCityResult {
    private int Code;
    private Data Data;

    public int getCode() {
        return Code;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        /**
         * Starts as an empty list, so a Data that never had products set gives an empty list
         * rather than null.
         */
        private List<qiangCity> GrapProducts = new ArrayList<qiangCity>();

        public List<qiangCity> getGrapProducts() {
            return GrapProducts;
        }

        /**
         * A subject product record (ProductId, Title, Image, Url, prices) with its merchant and
         * how many are left.
         */
        public static class qiangCity extends TeSmailResult.Data.tesmailgirdview {
            private int MerchantsIdx;
            private String MerchantName;
            private int ExitCount;

            public int getMerchantsIdx() {
                return MerchantsIdx;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public int getExitCount() {
                return ExitCount;
            }
        }
    }
}

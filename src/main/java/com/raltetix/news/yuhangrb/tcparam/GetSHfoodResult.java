package com.raltetix.news.yuhangrb.tcparam;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品结果：Data.Data 是商品
 */
public class GetSHfoodResult {
    private Data Data;

    public Data getData() {
        return Data;
    }

    public static class Data {
        private List<SangPINShop> Data = new ArrayList<SangPINShop>();

        public List<SangPINShop> getData() {
            return Data;
        }

        /**
         * The same product record as the subject products (ProductId, Title, Image, prices, SaledCount).
         */
        public static class SangPINShop extends TeSmailResult.Data.tesmailgirdview {
        }
    }
}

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
        private List<qiangCity> GrapProducts = new ArrayList<qiangCity>();

        public List<qiangCity> getGrapProducts() {
            return GrapProducts;
        }

        public static class qiangCity {
            private int ProductId;
            private int MerchantsIdx;
            private String Title;
            private String MerchantName;
            private String Image;
            private String Url;
            private double PresentPrice;
            private double OriginalPrice;
            private int ExitCount;

            public int getProductId() {
                return ProductId;
            }

            public int getMerchantsIdx() {
                return MerchantsIdx;
            }

            public String getTitle() {
                return Title;
            }

            public String getMerchantName() {
                return MerchantName;
            }

            public String getImage() {
                return Image;
            }

            public String getUrl() {
                return Url;
            }

            public double getPresentPrice() {
                return PresentPrice;
            }

            public double getOriginalPrice() {
                return OriginalPrice;
            }

            public int getExitCount() {
                return ExitCount;
            }
        }
    }
}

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

        public static class SangPINShop {
            private int ProductId;
            private String Title;
            private String Image;
            private double PresentPrice;
            private double OriginalPrice;
            private int SaledCount;

            public int getProductId() {
                return ProductId;
            }

            public String getTitle() {
                return Title;
            }

            public String getImage() {
                return Image;
            }

            public double getPresentPrice() {
                return PresentPrice;
            }

            public double getOriginalPrice() {
                return OriginalPrice;
            }

            public int getSaledCount() {
                return SaledCount;
            }

            @Override
            public String toString() {
                return ProductId + " " + Title;
            }
        }
    }
}

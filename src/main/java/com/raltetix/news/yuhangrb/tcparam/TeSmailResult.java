/*
 * Response for a subject's products: a Code and a Data holding two lists, SubjectProducts of
 * tesmailgirdview records and Subject entries that carry only a Detail text. tesmailgirdview is
 * also the base class of QiangCityResult's qiangCity, so a change to its fields or getters reaches
 * both responses.
 */
package com.raltetix.news.yuhangrb.tcparam;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题商品结果：Data.SubjectProducts 是商品，Data.Subject 是专题说明
 */
public class TeSmailResult {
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
         * Both lists start empty, so each getter gives an empty list rather than null when nothing
         * was set.
         */
        private List<tesmailgirdview> SubjectProducts = new ArrayList<tesmailgirdview>();
        private List<Subject> Subject = new ArrayList<Subject>();

        public List<tesmailgirdview> getSubjectProducts() {
            return SubjectProducts;
        }

        public List<Subject> getSubject() {
            return Subject;
        }

        public static class tesmailgirdview {
            private int ProductId;
            private String Title;
            private String Image;
            private String Url;
            /**
             * Prices are doubles, so a value such as 19.9 is held in binary floating point and may
             * need rounding for display.
             */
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

            public String getUrl() {
                return Url;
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
                // Joins id and title with a space, for example 42 and "Tea" give "42 Tea"; a null
                // title prints as null.
                return ProductId + " " + Title;
            }
        }

        public static class Subject {
            private String Detail;

            public String getDetail() {
                return Detail;
            }
        }
    }
}

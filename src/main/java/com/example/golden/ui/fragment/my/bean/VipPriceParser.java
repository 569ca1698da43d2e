/*
 * Maps the membership price response. The three prices are kept as strings, so they can be shown
 * without any number formatting.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 会员价格
 */
public class VipPriceParser {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * monthPrice : 1个月
         * quarterPrice : 季度
         * yearPrice : 一年
         */
        private String monthPrice;
        /**
         * Each price can be null if the server leaves it out.
         */
        private String quarterPrice;
        private String yearPrice;

        public String getMonthPrice() {
            return monthPrice;
        }

        public String getQuarterPrice() {
            return quarterPrice;
        }

        public String getYearPrice() {
            return yearPrice;
        }
    }
}

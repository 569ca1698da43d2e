package com.example.golden.ui.fragment.newflsh.bean;

import java.io.Serializable;

/**
 * 猪价曲线的一个点：{date, price}。date 是横轴文字，price 是价格（元/公斤，小数字符串）。
 * 列表会放进 Intent 传给全屏曲线页，所以要 Serializable。
 */
public class XYData implements Serializable {

    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }
}

/*
 * Holds one province row from the server along with a selection flag that exists only on the
 * client. The list is Serializable so it can pass through an Intent.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.io.Serializable;

/**
 * 省份：{id, provinceName, price}。id 为 "0" 表示全国。selcet 只在客户端用，标记选中的省份。
 * 列表会放进 Intent 传给全屏曲线页，所以要 Serializable。
 */
public class ProvinceBean implements Serializable {

    private String provinceName;
    private String id;
    /**
     * Kept as the string the server sent, with no number parsing.
     */
    private String price;
    /**
     * Only the constructor and setSelcet change this, and ProvinceAdapter reads it to draw the
     * check mark and the text color.
     */
    private boolean selcet;

    public ProvinceBean(String provinceName, String id, String price, boolean selcet) {
        this.provinceName = provinceName;
        this.id = id;
        this.price = price;
        this.selcet = selcet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }
}

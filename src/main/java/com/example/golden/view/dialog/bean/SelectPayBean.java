/*
 * One row of the payment method list: name, icon and pay type are fixed by the constructor, and a
 * selected flag is the only mutable field.
 */
package com.example.golden.view.dialog.bean;

/**
 * 支付方式列表的一行：名称、图标、支付类型(1支付宝，2微信)、是否选中
 */
public class SelectPayBean {
    private String content;
    private int image;
    private int payType;
    /**
     * Starts false, so no row is selected until setSelcet(true) is called.
     */
    private boolean selcet;

    public SelectPayBean(String content, int image, int payType) {
        this.content = content;
        this.image = image;
        this.payType = payType;
    }

    public String getContent() {
        return content;
    }

    public int getImage() {
        return image;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }
}

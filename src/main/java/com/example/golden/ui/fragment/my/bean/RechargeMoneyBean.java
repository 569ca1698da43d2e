/*
 * Holds one membership price option, with its display money and period text, a selection flag, the
 * plan type and a promo badge flag.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 开通会员的价格选项
 */
public class RechargeMoneyBean {
    private String money;
    private String time;
    /**
     * Only the constructor and setSelcet change this, so the list code decides which single option
     * is selected.
     */
    private boolean selcet;
    /**
     * 3一年 2季度 1一个月，下单时传给服务器
     */
    private int type;
    /**
     * 是否显示限时特惠角标
     */
    private boolean showXsth;

    public RechargeMoneyBean(String money, String time, boolean selcet, int type) {
        this.money = money;
        this.time = time;
        this.selcet = selcet;
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }

    public int getType() {
        return type;
    }

    public boolean isShowXsth() {
        return showXsth;
    }

    public void setShowXsth(boolean showXsth) {
        this.showXsth = showXsth;
    }
}

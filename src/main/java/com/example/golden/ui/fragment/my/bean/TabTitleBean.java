/*
 * Holds a tab title and an int wiht.
 */
package com.example.golden.ui.fragment.my.bean;

public class TabTitleBean {
    private String titleName;
    /**
     * Stays 300 unless the two-argument constructor or setWiht supplies another value.
     */
    private int wiht = 300;

    public TabTitleBean(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Overrides the 300 default at construction.
     */
    public TabTitleBean(String titleName, int wiht) {
        this.titleName = titleName;
        this.wiht = wiht;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getWiht() {
        return wiht;
    }

    public void setWiht(int wiht) {
        this.wiht = wiht;
    }
}

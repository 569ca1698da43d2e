/*
 * Holds six display strings for one row, all set together through the constructor and each
 * readable and replaceable through its own getter and setter. Nothing is parsed or checked, so
 * numeric-looking fields stay as text.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 智库上传第一个
 */
public class IntellgenceTabInfo {
    private String time;
    private String clPrice;
    private String clWeight;
    private String zisNum; //资深数量
    private String status;
    /**
     * Like the other fields, this is null only if null was passed to the constructor or a setter.
     */
    private String look;

    /**
     * Parameter order matches the field order; since all six are String, a swapped argument
     * compiles without complaint.
     */
    public IntellgenceTabInfo(String time, String clPrice, String clWeight, String zisNum, String status, String look) {
        this.time = time;
        this.clPrice = clPrice;
        this.clWeight = clWeight;
        this.zisNum = zisNum;
        this.status = status;
        this.look = look;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClPrice() {
        return clPrice;
    }

    public void setClPrice(String clPrice) {
        this.clPrice = clPrice;
    }

    public String getClWeight() {
        return clWeight;
    }

    public void setClWeight(String clWeight) {
        this.clWeight = clWeight;
    }

    public String getZisNum() {
        return zisNum;
    }

    public void setZisNum(String zisNum) {
        this.zisNum = zisNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }
}

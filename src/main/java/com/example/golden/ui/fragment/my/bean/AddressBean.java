/*
 * Holds one reported address made of province, city, district and detail text, plus a selection
 * flag that exists only on the client. Because it is Serializable, lists of it can be saved inside
 * HistoryAddressList.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;

/**
 * 上报过的地址，存在 HistoryAddressList 里
 */
public class AddressBean implements Serializable {
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Not set by the constructor, so a new address starts unselected until setSelect is called.
     */
    private boolean select;

    public AddressBean(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

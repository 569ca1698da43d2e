/*
 * Wraps a list of AddressBean so the whole address history can be saved as a single Serializable
 * object.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 历史地址，按用户用 saveObject 保存
 */
public class HistoryAddressList implements Serializable {
    /**
     * Stays null until setAddressBeanList is called. Saving only works if the list implementation
     * put here is itself Serializable.
     */
    private List<AddressBean> addressBeanList;

    public List<AddressBean> getAddressBeanList() {
        return addressBeanList;
    }

    public void setAddressBeanList(List<AddressBean> addressBeanList) {
        this.addressBeanList = addressBeanList;
    }
}

/*
 * Callback that receives the AddressBean the user picked from the list of earlier addresses.
 */
package com.example.golden.interfaces;

import com.example.golden.ui.fragment.my.bean.AddressBean;

/**
 * 历史地址选择
 */
public interface SelectHistoryAddressIble {
    void onHistoryAddress(AddressBean bean);
}

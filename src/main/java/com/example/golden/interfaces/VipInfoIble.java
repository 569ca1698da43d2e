/*
 * Single-method listener that delivers a VipInfoBean once it has been loaded.
 */
package com.example.golden.interfaces;

import com.example.golden.ui.fragment.my.bean.VipInfoBean;

/**
 * 分享得会员的说明
 */
public interface VipInfoIble {
    void onVipInfo(VipInfoBean bean);
}

/*
 * Holds two string values, shareGetMember and byShareGetMember, each null until its setter is
 * called.
 */
package com.example.golden.ui.fragment.my.bean;

public class VipInfoBean {
    private String shareGetMember;
    private String byShareGetMember;

    public String getShareGetMember() {
        return shareGetMember;
    }

    public void setShareGetMember(String shareGetMember) {
        this.shareGetMember = shareGetMember;
    }

    public String getByShareGetMember() {
        return byShareGetMember;
    }

    public void setByShareGetMember(String byShareGetMember) {
        this.byShareGetMember = byShareGetMember;
    }
}

/*
 * Bundles a token with a list of InformationTabBean entries for upload; both are set in the
 * constructor and may be replaced by setters.
 */
package com.example.golden.ui.fragment.my.bean;

import com.example.golden.ui.fragment.information.bean.InformationTabBean;

import java.util.List;

/**
 * 上传TAB
 */
public class UpTabData {
    private String token;
    private List<InformationTabBean> informationClassifySortParamDTOS;

    public UpTabData(String token, List<InformationTabBean> informationClassifySortParamDTOS) {
        this.token = token;
        // Stores the caller's list reference, so later edits to that list change what this object
        // holds.
        this.informationClassifySortParamDTOS = informationClassifySortParamDTOS;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<InformationTabBean> getInformationClassifySortParamDTOS() {
        return informationClassifySortParamDTOS;
    }

    public void setInformationClassifySortParamDTOS(List<InformationTabBean> informationClassifySortParamDTOS) {
        this.informationClassifySortParamDTOS = informationClassifySortParamDTOS;
    }
}

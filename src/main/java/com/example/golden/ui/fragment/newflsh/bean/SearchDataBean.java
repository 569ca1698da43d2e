/*
 * Holds one search result as a type code plus two slots, one for an InformationItem and one for a
 * TimeAxisBean; nothing here links a type value to the slot that is filled.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import com.example.golden.ui.fragment.information.bean.InformationItem;

public class SearchDataBean {

    /**
     * A plain int with no constants defined here, so callers must know which values go with which
     * slot.
     */
    private int type;
    private InformationItem informationVO;
    private TimeAxisBean newsFlashVO;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InformationItem getInformationVO() {
        return informationVO;
    }

    public void setInformationVO(InformationItem informationVO) {
        this.informationVO = informationVO;
    }

    public TimeAxisBean getNewsFlashVO() {
        return newsFlashVO;
    }

    public void setNewsFlashVO(TimeAxisBean newsFlashVO) {
        this.newsFlashVO = newsFlashVO;
    }
}
